/*
 * Tests the overflow menu and the banner that asks for missing grants on MainActivity.
 * FullScreenShadow replaces the platform answer for the full-screen-intent grant with a settable
 * flag. setUp clears that flag, stores one scheduled timer and launches MainActivity, so each test
 * starts on the list with that timer. resume passes the activity through STARTED back to RESUMED
 * so it sees changed grants. started returns the next intent the activity launched.
 */
package com.talribex.timerz.ui

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.espresso.Espresso
import com.talribex.timerz.alarm.Alarms
import com.talribex.timerz.app
import com.talribex.timerz.core.Timer
import com.talribex.timerz.core.TimerState
import com.talribex.timerz.data.TimerStore
import com.talribex.timerz.restartProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNotificationManager

/** Robolectric's NotificationManager, with the full-screen-intent grant it lacks made settable. */
@Implements(NotificationManager::class)
class FullScreenShadow : ShadowNotificationManager() {
    @Implementation
    protected fun canUseFullScreenIntent() = allowed

    companion object {
        /**
         * As a companion field, the flag outlives each test, so setUp sets it back to false.
         */
        var allowed = false
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FullScreenShadow::class])
class MenuAndBannerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val manager get() = app.getSystemService(NotificationManager::class.java)!!
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun setUp() {
        restartProcess()
        FullScreenShadow.allowed = false
        val now = System.currentTimeMillis()
        // The timer's alert is seven minutes out and its meeting ten.
        TimerStore.update { listOf(Timer(TimerStore.nextId(), now + 600_000, 3, now + 420_000, now)) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun menu(item: String) {
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText(item).performClick()
        // Each click must also close the menu, which the check for the Test alert item confirms.
        compose.onNodeWithText("Test alert").assertDoesNotExist()
    }

    private fun started(): Intent {
        var intent: Intent? = null
        scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent!!
    }

    private fun resume() {
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
    }

    @Test
    fun theMenuOpensOnEachScreenAndItsItemsAct() {
        menu("Allow notifications")
        // setUp grants nothing, so the menu offers Allow notifications, and that item launches the
        // platform permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().action)
        menu("New timer")
        compose.onNodeWithContentDescription("play").assertExists()
        menu("Custom interval")
        compose.onNodeWithText("\u22123").assertExists()
        Espresso.pressBack()
        compose.waitForIdle()
        // The two backs close the stepper and then the pick screen, returning to the list.
        Espresso.pressBack()
        compose.onNodeWithText("to alert").performClick()
        compose.onNodeWithText("Timer running").assertExists()
        menu("Test alert")
        val test = TimerStore.get().maxBy { it.id }
        // Test alert adds the timer with the highest id, due to alert eight to ten seconds from
        // now; the window allows for time spent running.
        assertTrue(test.alertAt - System.currentTimeMillis() in 8_000..10_000)
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarms.single { it.triggerAtTime == test.alertAt })
        compose.waitForIdle()
        assertEquals(TimerState.RINGING, TimerStore.get().single { it.id == test.id }.state)

        // After the grant and a second of Compose clock, the menu drops Allow notifications and
        // keeps its other items.
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("Custom interval").assertExists()
        compose.onNodeWithText("Allow notifications").assertDoesNotExist()
    }

    @Test
    fun theBannerShowsAnIconPerMissingGrantAndHidesOnceAllAreGranted() {
        compose.onNodeWithContentDescription("belloff").assertDoesNotExist()
        // At first only the full-screen grant is missing, since setUp leaves the flag false.
        compose.onNodeWithContentDescription("full").assertExists()
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        manager.getNotificationChannel(Alarms.CHANNEL).importance = NotificationManager.IMPORTANCE_NONE
        resume()
        // With exact alarms refused and the channel muted, the banner shows one icon for each of
        // the three missing grants.
        listOf("belloff", "full", "clk").forEach { compose.onNodeWithContentDescription(it).assertExists() }

        manager.getNotificationChannel(Alarms.CHANNEL).importance = NotificationManager.IMPORTANCE_HIGH
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        FullScreenShadow.allowed = true
        resume()
        // With all three restored, the banner's Allow button is gone.
        compose.onNodeWithText("Allow").assertDoesNotExist()
    }

    @Test
    fun allowAsksForTheNotificationPermissionOnceThenOpensEachSettingsScreen() {
        shadowOf(manager).setNotificationsEnabled(false)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        resume()
        compose.onNodeWithText("Allow").performClick()
        // The first Allow asks for the runtime permission. The next, with notifications still off,
        // opens the app's notification settings.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().action)
        compose.onNodeWithText("Allow").performClick()
        val notifications = started()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS to app.packageName,
            notifications.action to notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        shadowOf(manager).setNotificationsEnabled(true)
        resume()
        compose.onNodeWithText("Allow").performClick()
        // Each Allow handles one missing grant at a time: notifications first, then the
        // full-screen intent, then exact alarms, whose screen takes a package URI.
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, started().action)
        FullScreenShadow.allowed = true
        resume()
        compose.onNodeWithText("Allow").performClick()
        val exact = started()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM to "package:${app.packageName}", exact.action to exact.dataString)
    }
}
