/*
 * Tests Schedule's pure functions in UTC on one fixed day, with instants built by at, so results
 * compare as exact epoch milliseconds. The cases cover planning a meeting and its alert, adding
 * and sorting timers, snoozing, recovering stored timers, and the countdown and clock texts.
 */
package com.talribex.timerz.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZoneId
import java.time.ZonedDateTime

class ScheduleTest {
    private val zone = ZoneId.of("UTC")
    private val day = 86_400_000L

    private fun at(h: Int, m: Int, s: Int = 0) = ZonedDateTime.of(2026, 12, 17, h, m, s, 0, zone).toInstant().toEpochMilli()

    private fun timer(id: Int, meetingAt: Long, alertAt: Long, state: TimerState = TimerState.SCHEDULED) =
        Timer(id, meetingAt, 3, alertAt, 0L, state)

    @Test
    fun planTurnsAPickIntoMeetingAndAlertInstants() {
        // From 8:00, 9 AM with a 3-minute offset gives a meeting at 9:00 and an alert at 8:57,
        // both today.
        val p = Schedule.plan(at(8, 0), zone, Schedule.to24h(9, false), 0, 3)
        assertEquals(Plan(at(9, 0), 3, at(8, 57), at(8, 57), tomorrow = false, immediate = false), p)
        // 12 AM maps to 0, 12 PM to 12 and 1 PM to 13.
        assertEquals(listOf(0, 12, 13), listOf(Schedule.to24h(12, false), Schedule.to24h(12, true), Schedule.to24h(1, true)))
    }

    @Test
    fun planRollsAMeetingThatIsNotStrictlyFutureToTomorrow() {
        // A meeting at exactly now is not in the future, so it moves one day on.
        val p = Schedule.plan(at(9, 0), zone, 9, 0, 5)
        assertEquals(at(9, 0) + day, p.meetingAt)
        assertTrue(p.tomorrow)
        assertTrue(Schedule.isTomorrow(p.meetingAt, at(9, 0), zone))
    }

    @Test
    fun planIsImmediateOnceTheAlertTimeHasPassed() {
        val now = at(8, 58)
        // At 8:58 the 5-minute alert time of 8:55 has passed, so the alert becomes now while
        // nominalAlertAt keeps 8:55.
        val p = Schedule.plan(now, zone, 9, 0, 5)
        assertTrue(p.immediate)
        assertEquals(now, p.alertAt)
        assertEquals(at(8, 55), p.nominalAlertAt)
    }

    @Test
    fun offsetsClampToOneToHundredTwenty() {
        // An offset of 0 rises to 1 and one of 500 falls to 120.
        assertEquals(1, Schedule.plan(at(8, 0), zone, 12, 0, 0).offsetMin)
        assertEquals(120, Schedule.plan(at(8, 0), zone, 12, 0, 500).offsetMin)
    }

    @Test
    fun addRefusesADuplicateAndASeventhTimer() {
        val plan = Schedule.plan(at(8, 0), zone, 9, 0, 3)
        val first = Schedule.add(emptyList(), plan, 1, at(8, 0)) as AddResult.Added
        assertEquals(AddResult.Duplicate(first.timer), Schedule.add(first.timers, plan, 2, at(8, 0)))
        var timers = first.timers
        // Ids 2 to 6 get distinct offsets so none is a duplicate. With six timers stored, a
        // seventh is refused.
        for (i in 2..6) timers = (Schedule.add(timers, plan.copy(offsetMin = i + 10), i, 0L) as AddResult.Added).timers
        assertEquals(AddResult.Full, Schedule.add(timers, plan.copy(offsetMin = 50), 7, 0L))
    }

    @Test
    fun sortPutsRingingFirstThenAlertMeetingAndId() {
        val a = timer(4, at(10, 0), at(9, 0))
        val b = timer(3, at(9, 30), at(9, 0))
        val c = timer(2, at(9, 30), at(9, 0))
        val d = timer(1, at(11, 0), at(8, 0))
        val r = timer(9, at(12, 0), at(11, 0), TimerState.RINGING)
        // Ringing r leads and d has the earliest alert. b and c share alert and meeting, so c,
        // with the lower id, comes first. a's later meeting puts it last.
        assertEquals(listOf(r, d, c, b, a), Schedule.sorted(listOf(a, b, c, d, r)))
    }

    @Test
    fun snoozeSchedulesTheAlertAMinuteFromNowAndCountsIt() {
        val t = timer(1, at(9, 0), at(8, 57), TimerState.RINGING)
        val s = Schedule.snooze(listOf(t), 1, at(8, 58)).single()
        assertEquals(t.copy(state = TimerState.SCHEDULED, alertAt = at(8, 59), snoozes = 1), s)
    }

    @Test
    fun recoverRingsLateTimersAndDisarmsMissedAndStaleOnes() {
        val now = at(10, 0)
        val future = timer(1, at(11, 0), at(10, 30))
        // Late and missed sit one minute apart on either side of the cutoff for scheduled timers,
        // as ringing and stale do for ringing ones.
        val late = timer(2, at(9, 51), at(9, 48))
        val missed = timer(3, at(9, 50), at(9, 47))
        val ringing = timer(4, at(9, 31), at(9, 28), TimerState.RINGING)
        val stale = timer(5, at(9, 29), at(9, 26), TimerState.RINGING)
        val r = Schedule.recover(listOf(future, late, missed, ringing, stale), now)
        val lateRinging = late.copy(state = TimerState.RINGING)
        assertEquals(listOf(ringing, lateRinging, future), r.timers)
        assertEquals(listOf(lateRinging), r.immediate)
        assertEquals(listOf(missed, stale), r.toDisarm)
    }

    @Test
    fun countdownTexts() {
        // Minutes round up: 61 s gives 2, 1 ms gives 1, and anything past due gives 0.
        assertEquals(listOf(2, 1, 0), listOf(61_000L, 1L, -5L).map { Schedule.minutesLeft(at(9, 0) + it, at(9, 0)) })
        assertEquals(listOf("12:05", "1:30", "12:00"), listOf(at(0, 5), at(13, 30), at(12, 0)).map { Schedule.clock(it, zone) })
        assertEquals(listOf("AM", "PM"), listOf(at(11, 59), at(12, 0)).map { Schedule.amPm(it, zone) })
        assertEquals(
            listOf("0:01", "1:00", "59:59", "1h 00m", "0:00"),
            listOf(1L, 59_999L, 3_599_000L, 3_600_000L, -1L).map { Schedule.formatRemaining(it) },
        )
    }

    @Test
    fun defaultPickIsTheNextHalfHourAtLeastFifteenMinutesAway() {
        assertEquals(15 to 30, Schedule.defaultPick(at(15, 6), zone))
        // From 14:16:30, 14:30 is only 13.5 minutes away, so 15:00 is picked. From 20:59, 21:00 is
        // one minute off, so 21:30 is picked.
        assertEquals(15 to 0, Schedule.defaultPick(at(14, 16, 30), zone))
        assertEquals(21 to 30, Schedule.defaultPick(at(20, 59), zone))
    }
}
