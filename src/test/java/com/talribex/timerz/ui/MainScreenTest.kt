/*
 * Drives MainActivity's screens under Robolectric: the timer list, the pick screen with its wheels
 * and offset chips, the offset stepper, and the running screen. Tests seed TimerStore with
 * timer(), which places times relative to now, or with startTimer. They call restartProcess again
 * when startup behaviour is under test. setUp grants POST_NOTIFICATIONS, so only the test that
 * denies it sees a permission request. Assertions read the store, the shadow AlarmManager's
 * scheduled alarms and the posted notifications as well as the UI.
 */
package com.talribex.timerz.ui

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import app.ui.PickState
import app.ui.toPlan
import com.talribex.timerz.alarm.Alarms
import com.talribex.timerz.app
import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.Timer
import com.talribex.timerz.core.TimerState
import com.talribex.timerz.countdownSince
import com.talribex.timerz.data.TimerStore
import com.talribex.timerz.restartProcess
import com.talribex.timerz.startTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.time.Instant
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val zone = ZoneId.systemDefault()
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun setUp() {
        restartProcess()
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun launch(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { compose.waitForIdle() }

    private fun clock(ms: Long) = Schedule.clock(ms, zone)

    /**
     * meetingIn and alertIn are offsets from now in milliseconds and may be negative for past
     * times. The third argument, 3 + id, gives each timer a different value, which the list shows
     * as "−4" for id 1.
     */
    private fun timer(id: Int, meetingIn: Long, alertIn: Long, state: TimerState = TimerState.SCHEDULED, snoozes: Int = 0): Timer {
        val now = System.currentTimeMillis()
        return Timer(id, now + meetingIn, 3 + id, now + alertIn, now, state, snoozes)
    }

    /** Turns the wheels and the AM/PM switch to the 24-hour [h]:[m]. */
    private fun turnTo(h: Int, m: Int) {
        // Indexes start deep in each wheel at 12 * 500, and the hour maps noon and midnight to 12.
        // For 14:35 the hour wheel scrolls to 6000 and the minute wheel to 6006.
        val wheels = compose.onAllNodes(hasScrollToIndexAction())
        // The centre row, which the wheel picks, sits one below the first visible row.
        wheels[0].performScrollToIndex(12 * 500 + (if (h % 12 == 0) 12 else h % 12) - 2)
        wheels[1].performScrollToIndex(12 * 500 + m / 5 - 1)
        compose.onNodeWithText(if (h >= 12) "PM" else "AM").performClick()
    }

    @Test
    fun startDropsStaleRingingTimersAndOpensTheList() {
        val live = timer(1, 3_600_000, 3_000_000)
        // The ringing timer's alert passed about 33 minutes ago and its meeting 31 minutes ago.
        // After the restart and launch it is gone and only live remains.
        TimerStore.update { listOf(timer(2, -1_860_000, -2_000_000, TimerState.RINGING), live) }
        restartProcess()
        assertNotNull(manager.getNotificationChannel(Alarms.CHANNEL))
        launch()
        assertEquals(listOf(live), TimerStore.get())
        compose.onNodeWithText(clock(live.meetingAt)).assertExists()
        compose.onNodeWithContentDescription("plus").assertExists()
    }

    @Test
    fun thePickScreenPreviewsThePickAndPlayStartsIt() {
        // Denying the permission here makes Play issue a request that the test can inspect.
        shadowOf(app as Application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val scenario = launch()
        val now = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(zone)
        turnTo(now.hour, now.minute / 5 * 5)
        // With the pick at the current five-minute slot, a "+1" chip shows; once the pick is five
        // minutes ahead, it is gone.
        compose.onNodeWithText("+1").assertExists()
        val soon = now.plusMinutes(5)
        turnTo(soon.hour, soon.minute / 5 * 5)
        compose.onNodeWithText("5").performClick()
        // The expected plan is built from the same 12-hour hour, minute, offset 5 and PM flag, so
        // its meeting time must match the one the preview shows.
        val plan = PickState(if (soon.hour % 12 == 0) 12 else soon.hour % 12, soon.minute / 5 * 5, 5, soon.hour >= 12)
            .toPlan(System.currentTimeMillis())
        compose.onNodeWithText(clock(plan.meetingAt)).assertExists()
        compose.onNodeWithText("now").assertExists()
        compose.onNodeWithText("+1").assertDoesNotExist()
        compose.onNodeWithContentDescription("play").performClick()
        compose.waitForIdle()
        val t = TimerStore.get().single()
        assertEquals(plan.meetingAt to 5, t.meetingAt to t.offsetMin)
        // Play stores one timer with the picked meeting time and offset, and schedules exactly one
        // alarm, at its alertAt.
        assertEquals(t.alertAt, alarms.single().triggerAtTime)
        var asked: ShadowActivity.PermissionsRequest? = null
        scenario.onActivity { asked = shadowOf(it).lastRequestedPermission }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked!!.requestedPermissions.toList())
        // Started after its alert time, the timer's strip still says "now" on the running screen.
        compose.onNodeWithText("to alert").performClick()
        compose.onNodeWithText("Timer running").assertExists()
        compose.onNodeWithText("now").assertExists()
        // A second Play does not ask again.
        Espresso.pressBack()
        compose.onNodeWithContentDescription("plus").performClick()
        compose.onNodeWithContentDescription("play").performClick()
        compose.waitForIdle()
        assertEquals(2, TimerStore.get().size)
        // assertSame passes only if no new request object was recorded, so the second Play did not
        // ask.
        scenario.onActivity { assertSame(asked, shadowOf(it).lastRequestedPermission) }
    }

    @Test
    fun sixTimersShowTheFullBadgeOnTheListAndThePick() {
        // Six timers fill the store. The badge then reads 6/6, and both the list's plus button and
        // the pick screen's play button are absent.
        TimerStore.update { (1..6).map { timer(it, it * 600_000L, it * 500_000L) } }
        launch()
        compose.onNodeWithText("6/6").assertExists()
        compose.onNodeWithContentDescription("plus").assertDoesNotExist()
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("New timer").performClick()
        compose.onNodeWithText("6/6").assertExists()
        compose.onNodeWithContentDescription("play").assertDoesNotExist()
    }

    @Test
    fun aLongPressOpensTheStepperWhosePickStaysAsTheExtraChip() {
        val scenario = launch()
        compose.onNodeWithText("5").performTouchInput { longClick() }
        compose.onNodeWithText("\u22123").assertExists()
        compose.onNodeWithText("\u22125").performClick()
        compose.onAllNodesWithText("\u22121").assertCountEquals(2)
        compose.onNodeWithText("+5").performClick()
        compose.onNodeWithText("+1").performClick()
        compose.onNodeWithContentDescription("check").performClick()
        // Confirming the stepper shows 7 as the extra chip and saves it as
        // TimerStore.customOffset.
        compose.onNodeWithText("7").assertExists()
        assertEquals(7, TimerStore.customOffset)

        compose.onNodeWithText("7").performTouchInput { longClick() }
        compose.onNodeWithText("+1").performClick()
        compose.onNodeWithText("\u22128").assertExists()
        // Back leaves the stepper without saving: its −8 disappears and customOffset stays 7.
        Espresso.pressBack()
        compose.onNodeWithText("\u22128").assertDoesNotExist()
        assertEquals(7, TimerStore.customOffset)

        scenario.close()
        restartProcess()
        launch()
        // The chip still reads 7 after a restart, so the custom offset outlives the process.
        compose.onNodeWithText("7").assertExists()
    }

    @Test
    fun theListShowsACardPerTimerAndATapOpensOrStopsIt() {
        val since = System.currentTimeMillis()
        val next = timer(1, 600_000, 420_000)
        val snoozed = timer(2, 1_200_000, 900_000, snoozes = 1)
        val tomorrow = timer(3, 30 * 3_600_000L, 30 * 3_600_000L - 300_000)
        val ringing = timer(4, 120_000, -60_000, TimerState.RINGING)
        TimerStore.update { listOf(next, snoozed, tomorrow, ringing) }
        // A notification is posted for the ringing timer so the tap below can be shown to clear
        // it.
        manager.notify(ringing.id, android.app.Notification.Builder(app, Alarms.CHANNEL).build())
        launch()
        compose.onNodeWithText(clock(next.meetingAt)).assertExists()
        compose.onNodeWithText("\u22124").assertExists()
        compose.onNodeWithText(clock(next.alertAt)).assertExists()
        // The next timer's card shows a countdown to its alertAt, counted from since, which was
        // taken before the timers were built.
        compose.onNode(countdownSince(next.alertAt, since)).assertExists()
        // The three timers that are not ringing produce the labels to alert, snoozed and tomorrow.
        listOf("to alert", "snoozed", "tomorrow").forEach { compose.onNodeWithText(it).assertExists() }

        compose.onNodeWithText(clock(ringing.meetingAt)).performClick()
        compose.waitForIdle()
        // Tapping a ringing card stops the timer outright: it leaves the store and no notification
        // remains.
        assertNull(TimerStore.get().find { it.id == ringing.id })
        assertEquals(0, shadowOf(manager).size())

        // Tapping a snoozed card instead opens a screen titled Snoozed. Back returns to the list,
        // whose plus button opens the pick screen.
        compose.onNodeWithText(clock(snoozed.meetingAt)).performClick()
        compose.onNodeWithText("Snoozed").assertExists()
        Espresso.pressBack()
        compose.onNodeWithContentDescription("plus").performClick()
        compose.onNodeWithContentDescription("play").assertExists()
    }

    @Test
    fun theRunningScreenCountsDownRingsAndXStopsTheTimer() {
        val since = System.currentTimeMillis()
        val t = startTimer(600_000)
        val other = startTimer(1_200_000)
        launch()
        compose.onNodeWithText(clock(t.meetingAt)).performClick()
        compose.onNodeWithText("Timer running").assertExists()
        compose.onNode(countdownSince(t.alertAt, since)).assertExists()
        compose.onNodeWithText(clock(t.alertAt)).assertExists()
        compose.onNodeWithText("2/6").assertExists()

        // Alarms.fire makes the timer ring without going through the shadow alarm, and the running
        // screen switches to Ringing.
        Alarms.fire(app, t.id)
        compose.onNodeWithText("Ringing").assertExists()
        compose.onNodeWithContentDescription("x").performClick()
        compose.waitForIdle()
        assertEquals(listOf(other), TimerStore.get())
        // x removes the ringing timer from the store, leaves only the other timer's alarm
        // scheduled and clears its notification.
        assertEquals(listOf(other.alertAt), alarms.map { it.triggerAtTime })
        assertNull(shadowOf(manager).getNotification(t.id))
        compose.onNodeWithText(clock(other.meetingAt)).assertExists()
        compose.onNodeWithText(clock(t.meetingAt)).assertDoesNotExist()
    }
}
