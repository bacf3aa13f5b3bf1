/*
 * Result of adding a timer: the new sorted list, a same-time duplicate, or a full list.
 */
package com.talribex.timerz.core

sealed interface AddResult {
    data class Added(val timers: List<Timer>, val timer: Timer) : AddResult
    data class Duplicate(val existing: Timer) : AddResult
    data object Full : AddResult
}
