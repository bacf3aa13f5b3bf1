/*
 * Immutable timer record; new timers default to scheduled with zero snoozes.
 */
package com.talribex.timerz.core

data class Timer(
    val id: Int, val meetingAt: Long, val offsetMin: Int,
    val alertAt: Long, val createdAt: Long,
    val state: TimerState = TimerState.SCHEDULED, val snoozes: Int = 0
)
