/*
 * Checks that swiping a timer card far enough either way stops its timer, and that a short swipe
 * does not. setUp starts three timers, makes the first ring with Alarms.fire and launches
 * MainActivity. card finds a timer's card as the clickable node showing its meeting time.
 */
package com.talribex.timerz.ui

import android.app.AlarmManager
import android.app.NotificationManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import com.talribex.timerz.alarm.Alarms
import com.talribex.timerz.app
import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.Timer
import com.talribex.timerz.data.TimerStore
import com.talribex.timerz.restartProcess
import com.talribex.timerz.startTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class SwipeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var timers: List<Timer>

    @Before
    fun setUp() {
        restartProcess()
        timers = (1..3).map { startTimer(it * 600_000L, it * 500_000L) }
        Alarms.fire(app, timers[0].id)
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
    }

    /**
     * Requiring a click action narrows the match to the card rather than any text node showing the
     * same time.
     */
    private fun card(t: Timer) = compose.onNode(hasClickAction() and hasText(Schedule.clock(t.meetingAt, ZoneId.systemDefault())))

    @Test
    fun swipingACardToEitherSideStopsItsTimer() {
        card(timers[0]).performTouchInput { swipeLeft() }
        compose.waitForIdle()
        card(timers[2]).performTouchInput { swipeRight() }
        compose.waitForIdle()
        // Swiping stops the ringing first timer and the idle third alike. Only the second keeps
        // its store entry and its alarm, and the first timer's notification is gone.
        assertEquals(listOf(timers[1]), TimerStore.get())
        assertEquals(listOf(timers[1].alertAt), shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtTime })
        assertNull(shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(timers[0].id))
        card(timers[0]).assertDoesNotExist()
        card(timers[1]).assertExists()
    }

    @Test
    fun aSwipeReleasedEarlySpringsBack() {
        // A 40-pixel drag over 600 ms from the centre stays short of what stops a timer, so the
        // card returns and all three timers remain.
        card(timers[1]).performTouchInput { swipeLeft(startX = centerX, endX = centerX - 40f, durationMillis = 600) }
        compose.waitForIdle()
        assertEquals(3, TimerStore.get().size)
        card(timers[1]).assertExists()
    }
}
