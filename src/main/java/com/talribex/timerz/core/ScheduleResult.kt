package com.talribex.timerz.core

/**
 * What [Schedule.recover] makes of the stored timers: the list to keep (late ones now RINGING),
 * the late ones alone, and the missed ones whose alarms and notifications must go.
 */
data class ScheduleResult(val timers: List<Timer>, val immediate: List<Timer>, val toDisarm: List<Timer>)
