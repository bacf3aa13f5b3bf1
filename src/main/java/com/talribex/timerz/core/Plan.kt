/*
 * Planned meeting and alert times for a timer; when immediate, alertAt is now, not nominalAlertAt.
 */
package com.talribex.timerz.core

data class Plan(
    val meetingAt: Long,
    val offsetMin: Int,
    val nominalAlertAt: Long,
    val alertAt: Long,
    val tomorrow: Boolean,
    val immediate: Boolean,
)
