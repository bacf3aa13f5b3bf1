package com.talribex.timerz.core

import java.time.Duration
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.ceil

/**
 * Pure scheduling logic. Callers pass `now` (and a [ZoneId] where needed) explicitly.
 */
object Schedule {

    const val MAX_TIMERS = 6
    const val MIN_OFFSET = 1
    const val MAX_OFFSET = 120
    const val DEFAULT_OFFSET = 3
    val PRESET_OFFSETS = listOf(3, 5, 10, 15)

    /** Snooze pushes the alert 1 minute from now. Re-snooze possible. */
    const val SNOOZE_MS = 60_000L

    /** How long after its meeting time an overdue, never-rung timer still counts as late rather than missed. */
    const val LATE_GRACE_MS = 600_000L

    /**
     * A RINGING timer whose MEETING time is this far in the past is a dead
     * ring-loop, not a live one.
     */
    const val STALE_RINGING_MS = 30L * 60_000L

    /** ceil((alertAt - now)/60_000), clamped >= 0. Never shows "0" while > 0s remains. */
    fun minutesLeft(alertAt: Long, now: Long): Int {
        val diff = alertAt - now
        if (diff <= 0L) return 0
        // For example, 61_000 ms left shows 2 minutes, not 1.
        return ceil(diff / 60_000.0).toInt()
    }

    /** "9:00" — 12-hour, no leading zero, no AM/PM. */
    fun clock(millis: Long, zone: ZoneId): String {
        val z = Instant.ofEpochMilli(millis).atZone(zone)
        val h = z.hour % 12
        // Hour 0 and hour 12 both show as 12, and 13 shows as 1.
        val hour12 = if (h == 0) 12 else h
        return "%d:%02d".format(hour12, z.minute)
    }

    /** "AM" / "PM" for [millis] in [zone]. */
    fun amPm(millis: Long, zone: ZoneId): String =
        if (Instant.ofEpochMilli(millis).atZone(zone).hour < 12) "AM" else "PM"

    /** Wheel reset default: local now rounded UP to the next :00/:30, then bumped another
     *  30 minutes while that lands < 15 min away (skipping the "boundary is right now" time).
     *  (3:06 -> 3:30; 2:37 -> 3:00; 2:10 -> 2:30; 8:59 -> 9:30.) Returns 24-hour (h, m). */
    fun defaultPick(now: Long, zone: ZoneId): Pair<Int, Int> {
        var candidate = Instant.ofEpochMilli(now).atZone(zone).withSecond(0).withNano(0)
            .let { if (it.minute < 30) it.withMinute(30) else it.withMinute(0).plusHours(1) }
        // Measured from the unrounded now, and toMinutes truncates, so 2:16:30 gives 13 minutes to
        // 2:30 and bumps the pick to 3:00.
        while (Duration.between(Instant.ofEpochMilli(now).atZone(zone), candidate).toMinutes() < 15) {
            candidate = candidate.plusMinutes(30)
        }
        return candidate.hour to candidate.minute
    }

    /** 12-hour wheel value -> 24-hour. (12, PM) -> 12 ; (9, AM) -> 9 ; (12, AM) -> 0 ; (1, PM) -> 13. */
    fun to24h(hour12: Int, pm: Boolean): Int {
        // Values outside 1..12 throw IllegalArgumentException.
        require(hour12 in 1..12)
        val h = hour12 % 12
        return if (pm) h + 12 else h
    }

    /** Offset clamped to [1..120], never above. Quick-set presets already comply. */
    fun clampOffset(offset: Int): Int = offset.coerceIn(MIN_OFFSET, MAX_OFFSET)

    /**
     * Human countdown for the list row: <1h -> "M:SS" (total seconds, clamped >=0);
     * >=1h -> "Hh MMm".
     */
    fun formatRemaining(millis: Long): String {
        // Rounds up to whole seconds: 1 ms shows "0:01", 59_999 shows "1:00", and 3_600_000 shows
        // "1h 00m".
        val totalSec = if (millis >= 0) (millis + 999) / 1000 else 0L
        return if (totalSec < 3600L)
            "%d:%02d".format(totalSec / 60, totalSec % 60)
        else
            "%dh %02dm".format(totalSec / 3600, (totalSec % 3600) / 60)
    }

    /**
     * Fraction of a RUNNING timer's countdown still left, derived from the clock:
     * (alertAt - now) over alertAt - createdAt, or over the 60s snooze window once
     * the timer has been snoozed. Clamped [0..1].
     */
    fun runningRingFraction(t: Timer, now: Long): Float {
        val total = if (t.snoozes > 0) SNOOZE_MS
                    else (t.alertAt - t.createdAt).coerceAtLeast(1L)
        // For example, created 8:50 with alert at 9:00 gives 0.5 at 8:55.
        return ((t.alertAt - now).toDouble() / total).coerceIn(0.0, 1.0).toFloat()
    }

    /**
     * Ring fraction for a ringing timer in the list: drains linearly over 75 minutes
     * of ringing, clamped to [0.05..1] so a sliver always stays visible.
     */
    fun listRingFraction(ringingForMs: Long): Float =
        (1.0 - (if (ringingForMs < 0L) 0L else ringingForMs) / (75.0 * 60_000.0))
            .coerceIn(0.05, 1.0).toFloat()

    /** Meeting instant for today's [hour24]:[minute]; rolls to tomorrow if not strictly future. */
    fun meetingInstant(now: Long, zone: ZoneId, hour24: Int, minute: Int): Pair<Long, Boolean> {
        val nowZ = Instant.ofEpochMilli(now).atZone(zone)
        val target = LocalTime.of(hour24, minute)
        var date = nowZ.toLocalDate()
        var meetingZ = ZonedDateTime.of(date, target, zone)
        var tomorrow = false
        // A time equal to now is not strictly future, so it rolls to tomorrow.
        if (!meetingZ.toInstant().isAfter(nowZ.toInstant())) {
            tomorrow = true
            date = date.plusDays(1)
            meetingZ = ZonedDateTime.of(date, target, zone)
        }
        return meetingZ.toInstant().toEpochMilli() to tomorrow
    }

    /**
     * Plan a timer.
     * alertAt = meetingAt - offset. If alertAt <= now -> immediate, alertAt := now.
     */
    fun plan(now: Long, zone: ZoneId, hour24: Int, minute: Int, offsetMin: Int): Plan {
        val offset = clampOffset(offsetMin)
        val (meetingAt, tomorrow) = meetingInstant(now, zone, hour24, minute)
        // For example, a 9:00 meeting with offset 3 alerts at 8:57.
        val nominalAlertAt = meetingAt - offset * 60_000L
        // An alert exactly at now counts as immediate.
        val immediate = !nominalAlertAt.let { it > now }
        val alertAt = if (immediate) now else nominalAlertAt
        return Plan(meetingAt, offset, nominalAlertAt, alertAt, tomorrow, immediate)
    }

    /** "Tomorrow" = the calendar day of [meetingAt] is AFTER the day of [now]. */
    fun isTomorrow(meetingAt: Long, now: Long, zone: ZoneId): Boolean {
        val mDate = Instant.ofEpochMilli(meetingAt).atZone(zone).toLocalDate()
        val nDate = Instant.ofEpochMilli(now).atZone(zone).toLocalDate()
        return mDate.isAfter(nDate)
    }

    /** Same (meetingAt, offsetMin) already present -> Duplicate; list full -> Full; else Added. */
    fun add(timers: List<Timer>, plan: Plan, id: Int, createdAt: Long): AddResult {
        // Duplicates are matched on meeting instant plus offset, so the same meeting with another
        // offset is a separate timer.
        timers.firstOrNull { it.meetingAt == plan.meetingAt && it.offsetMin == plan.offsetMin }
            ?.let { return AddResult.Duplicate(it) }
        if (isFull(timers)) return AddResult.Full
        val timer = Timer(
            id = id,
            meetingAt = plan.meetingAt,
            offsetMin = plan.offsetMin,
            alertAt = plan.alertAt,
            createdAt = createdAt,
        )
        // The returned list is re-sorted so it keeps the order used by sorted.
        return AddResult.Added(sorted(timers + timer), timer)
    }

    fun isFull(timers: List<Timer>): Boolean = timers.size >= MAX_TIMERS

    fun remove(timers: List<Timer>, id: Int): List<Timer> = timers.filterNot { it.id == id }

    /** snoozes+=1, alertAt=now+60s, state=SCHEDULED. */
    fun snooze(timers: List<Timer>, id: Int, now: Long): List<Timer> =
        sorted(timers.map { t ->
            if (t.id == id) t.copy(state = TimerState.SCHEDULED, alertAt = now + SNOOZE_MS, snoozes = t.snoozes + 1) else t
        })

    /**
     * Unlike snooze, this does not re-sort the list.
     */
    fun markRinging(timers: List<Timer>, id: Int): List<Timer> =
        timers.map { t -> if (t.id == id) t.copy(state = TimerState.RINGING) else t }

    /** Ringing timers, earliest meeting first. */
    fun ringingQueue(timers: List<Timer>): List<Timer> =
        timers.filter { it.state == TimerState.RINGING }
            .sortedWith(compareBy<Timer>({ it.meetingAt }, { it.id }))

    /** Splits timers into still-live, late (now RINGING) and missed, relative to [now]. */
    fun recover(timers: List<Timer>, now: Long): ScheduleResult {
        val immediate = mutableListOf<Timer>()
        val missed = mutableListOf<Timer>()
        val keep = mutableListOf<Timer>()
        for (t in timers) {
            when {
                // A RINGING timer whose meeting is more than STALE_RINGING_MS in the
                // past is a dead ring-loop and counts as missed.
                t.state == TimerState.RINGING ->
                    if (now - t.meetingAt > STALE_RINGING_MS) missed += t else keep += t
                // This is reached only by non-ringing timers, since RINGING is matched first.
                t.alertAt > now -> keep += t
                // These are copies switched to RINGING and appear both in the merged list and in
                // the immediate list.
                now - t.meetingAt < LATE_GRACE_MS -> immediate += t.copy(state = TimerState.RINGING)
                else -> missed += t
            }
        }
        return ScheduleResult(sorted(keep + immediate), immediate, missed)
    }

    /**
     * Ringing timers come first, then earlier alert, then earlier meeting, with id as the final
     * tie-break so the order is deterministic.
     */
    fun sorted(timers: List<Timer>): List<Timer> =
        timers.sortedWith(
            compareBy<Timer>({ if (it.state == TimerState.RINGING) 0 else 1 }, { it.alertAt }, { it.meetingAt }, { it.id }),
        )

    /** Compact wire format: one timer per line, fields separated by '|'. */
    fun encode(timers: List<Timer>): String =
        timers.joinToString("\n") { t ->
            listOf(t.id, t.meetingAt, t.offsetMin, t.alertAt, t.createdAt, t.state.name, t.snoozes).joinToString("|")
        }

    fun decode(s: String?): List<Timer> {
        // Null or empty input gives an empty list.
        if (s.isNullOrEmpty()) return emptyList()
        return s.lines().mapNotNull { line ->
            val parts = line.split("|")
            // Only the bad line is skipped, not the whole input. This works because encode writes
            // no '|' inside a field.
            if (parts.size != 7) return@mapNotNull null
            // Lines with unparsable numbers or an unknown state name are dropped.
            runCatching {
                Timer(
                    id = parts[0].toInt(),
                    meetingAt = parts[1].toLong(),
                    offsetMin = parts[2].toInt(),
                    alertAt = parts[3].toLong(),
                    createdAt = parts[4].toLong(),
                    state = TimerState.valueOf(parts[5]),
                    snoozes = parts[6].toInt(),
                )
            }.getOrNull()
        }
    }
}
