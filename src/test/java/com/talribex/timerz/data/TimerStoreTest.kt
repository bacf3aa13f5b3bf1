/*
 * Checks that TimerStore keeps its timers and its id counter across restartProcess, and that a
 * stored list with malformed lines loads only its valid lines.
 */
package com.talribex.timerz.data

import com.talribex.timerz.app
import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.Timer
import com.talribex.timerz.core.TimerState
import com.talribex.timerz.restartProcess
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimerStoreTest {
    private val a = Timer(1, 2_000_000L, 3, 1_820_000L, 1_000L)
    private val b = Timer(2, 3_000_000L, 5, 2_700_000L, 1_000L, TimerState.RINGING, 2)

    @Before
    fun setUp() = restartProcess()

    @Test
    fun timersAndTheNextIdSurviveARestart() {
        TimerStore.update { listOf(b, a) }
        // The counter is separate from the stored ids: it hands out 1 and 2 even though timers
        // with those ids were just stored.
        assertEquals(listOf(1, 2), listOf(TimerStore.nextId(), TimerStore.nextId()))
        restartProcess()
        assertEquals(listOf(b, a), TimerStore.get())
        assertEquals(3, TimerStore.nextId())
    }

    @Test
    fun aDamagedStoredLineIsDroppedAlone() {
        val good = Schedule.encode(listOf(a, b)).lines()
        // Between the two valid lines sit a non-numeric field, an unknown state and a line with
        // too few fields.
        val stored = listOf(good[0], "3|x|3|1|1|SCHEDULED|0", "4|1|3|1|1|LOST|0", "5|1|3", good[1]).joinToString("\n")
        app.getSharedPreferences("timerz", 0).edit().putString("timers", stored).commit()
        restartProcess()
        assertEquals(Schedule.sorted(listOf(a, b)), TimerStore.get())
    }
}
