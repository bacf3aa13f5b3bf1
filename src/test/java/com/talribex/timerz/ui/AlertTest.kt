/*
 * Makes timers ring by firing their shadow alarms, then checks the alert screen and whether it
 * opens by itself. ring fires the one scheduled alarm at a timer's alertAt and lets Compose
 * settle, and startedBy reads what MainActivity launched. One test drives AlertActivity through
 * snooze and end. The other two compare a ring while MainActivity is resumed with one while it is
 * only created.
 */
package com.talribex.timerz.ui

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.talribex.timerz.alarm.Alarms
import com.talribex.timerz.app
import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.Timer
import com.talribex.timerz.core.TimerState
import com.talribex.timerz.data.TimerStore
import com.talribex.timerz.restartProcess
import com.talribex.timerz.startTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class AlertTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val am get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val nm get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() = restartProcess()

    private fun clock(ms: Long) = Schedule.clock(ms, ZoneId.systemDefault())

    private fun ring(t: Timer) {
        // single requires exactly one scheduled alarm with that trigger time, so timers passed
        // here must not share an alertAt.
        am.fireAlarm(am.scheduledAlarms.single { it.triggerAtTime == t.alertAt })
        compose.waitForIdle()
    }

    private fun startedBy(scenario: ActivityScenario<MainActivity>): Intent? {
        var intent: Intent? = null
        // nextStartedActivity takes the next queued start, so null means the activity launched
        // nothing since the last read.
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent
    }

    @Test
    fun theAlertShowsTheEarliestRingingTimerSnoozesOrEndsItAndThenCloses() {
        val later = startTimer(480_000 + 30_000)
        val first = startTimer(300_000 + 30_000)
        ring(later)
        ring(first)
        // The extra names the later timer, yet the screen shows the first timer's meeting time:
        // the alert picks the earliest ringing timer, not the one it was opened for.
        val scenario = ActivityScenario.launch<AlertActivity>(Intent(app, AlertActivity::class.java).putExtra(Alarms.EXTRA_ID, later.id))
        compose.onNodeWithText("6").assertExists()
        compose.onNodeWithText(clock(first.meetingAt)).assertExists()

        compose.onNodeWithText("+1").performClick()
        compose.waitForIdle()
        // Snoozing sets the timer back to SCHEDULED with one snooze and schedules an alarm at its
        // new alertAt, and the screen then moves to the other ringing timer.
        val snoozed = TimerStore.get().single { it.id == first.id }
        assertEquals(TimerState.SCHEDULED to 1, snoozed.state to snoozed.snoozes)
        assertTrue(am.scheduledAlarms.any { it.triggerAtTime == snoozed.alertAt })
        compose.onNodeWithText(clock(later.meetingAt)).assertExists()

        compose.onNodeWithContentDescription("check").performClick()
        compose.waitForIdle()
        // Ending the later timer removes it, so only the snoozed one is left; with nothing
        // ringing, the alert finishes.
        assertEquals(listOf(first.id), TimerStore.get().map { it.id })
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun aTimerThatStartsRingingWhileTheAppIsInFrontOpensTheAlert() {
        val t = startTimer(600_000)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        ring(t)
        val alert = startedBy(scenario)
        assertEquals(AlertActivity::class.java.name, alert!!.component!!.className)
        assertNull(nm.getNotification(t.id))
    }

    @Test
    fun aTimerThatRangInTheBackgroundDoesNotOpenTheAlertOnReturn() {
        val t = startTimer(600_000)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        // CREATED stops the activity, so the ring happens while the app is in the background.
        scenario.moveToState(Lifecycle.State.CREATED)
        ring(t)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        assertNull(startedBy(scenario))
        assertNotNull(nm.getNotification(t.id))
    }
}
