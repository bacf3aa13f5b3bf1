/*
 * Checks the alarm path end to end under Robolectric. Timers started through Alarms are stored in
 * TimerStore, armed on the shadow AlarmManager and rung by firing that alarm into AlarmReceiver.
 * They are then snoozed or finished through the notification's actions, which ActionReceiver
 * handles. setUp reloads TimerStore from preferences and allows exact alarms before each test.
 * Broadcasts and pending intents take effect only once the main looper is idled, so the helpers
 * and tests idle after each one.
 */
package com.talribex.timerz.alarm

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.talribex.timerz.app
import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.Timer
import com.talribex.timerz.core.TimerState
import com.talribex.timerz.data.TimerStore
import com.talribex.timerz.restartProcess
import com.talribex.timerz.startTimer
import com.talribex.timerz.ui.AlertActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class AlarmsTest {
    /**
     * These are getters rather than stored values, so each use reads the shadow of the current
     * application's services.
     */
    private val am get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val manager get() = app.getSystemService(NotificationManager::class.java)!!
    private val nm get() = shadowOf(manager)

    @Before
    fun setUp() {
        restartProcess()
        // Exact alarms are on by default, and the fallback test turns them off before starting its
        // timer.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ring(t: Timer): Notification {
        // Picks the one alarm due at the timer's alert. single fails if none or several match.
        am.fireAlarm(am.scheduledAlarms.single { it.triggerAtTime == t.alertAt })
        shadowOf(Looper.getMainLooper()).idle()
        // The notification is posted under the timer's id.
        return nm.getNotification(t.id)
    }

    private fun stored(id: Int) = TimerStore.get().singleOrNull { it.id == id }

    @Test
    fun startStoresTheTimerAndArmsAnAlarmClockKeyedByItsId() {
        // 780 000 ms puts the meeting 13 minutes ahead. With startTimer's default, the alert falls
        // 10 minutes ahead.
        val t = startTimer(780_000)
        assertEquals(listOf(t), TimerStore.get())
        val alarm = am.scheduledAlarms.single()
        assertEquals(t.alertAt, alarm.triggerAtTime)
        assertNotNull(alarm.alarmClockInfo)
        // Arming the same timer again replaces its alarm rather than adding a second one, so
        // single still holds.
        Alarms.arm(app, t.copy(alertAt = t.alertAt + 60_000))
        assertEquals(t.alertAt + 60_000, am.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun withoutExactAlarmsTheInexactFallbackIsArmed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val t = startTimer(780_000)
        val alarm = am.scheduledAlarms.single()
        assertEquals(t.alertAt, alarm.triggerAtTime)
        assertNull(alarm.alarmClockInfo)
        assertTrue(alarm.allowWhileIdle)
    }

    @Test
    fun aFiredAlarmRingsThroughAlarmReceiver() {
        val t = startTimer(780_000)
        val n = ring(t)
        assertEquals(TimerState.RINGING, stored(t.id)!!.state)
        val zone = ZoneId.systemDefault()
        // The title counts the 13 minutes to the meeting, then gives its clock time and AM/PM in
        // the device zone.
        assertEquals("13 min · ${Schedule.clock(t.meetingAt, zone)} ${Schedule.amPm(t.meetingAt, zone)}", n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(Alarms.CHANNEL, n.channelId)
        assertEquals(Notification.CATEGORY_ALARM, n.category)
        val flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_INSISTENT
        assertEquals(flags, n.flags and flags)
        val full = shadowOf(n.fullScreenIntent).savedIntent
        assertEquals(AlertActivity::class.java.name, full.component!!.className)
        assertEquals(t.id, full.getIntExtra(Alarms.EXTRA_ID, -1))
        // Action order matters: the tests below use index 0 as Snooze and index 1 as Done.
        assertEquals(listOf("Snooze +1", "Done"), n.actions.map { it.title.toString() })
    }

    @Test
    fun aBroadcastWithoutAnIdOrForARemovedTimerPostsNothing() {
        val t = startTimer(780_000)
        // The first broadcast has no id, and the second names a timer that is already cancelled.
        send(Intent(app, AlarmReceiver::class.java))
        Alarms.cancel(app, t.id)
        send(Intent(app, AlarmReceiver::class.java).putExtra(Alarms.EXTRA_ID, t.id))
        assertEquals(0, nm.size())
        assertEquals(emptyList<Timer>(), TimerStore.get())
    }

    @Test
    fun snoozeSilencesTheTimerAndReArmsItAMinuteFromNow() {
        val t = startTimer(780_000)
        ring(t).actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(nm.getNotification(t.id))
        val s = stored(t.id)!!
        assertEquals(TimerState.SCHEDULED to 1, s.state to s.snoozes)
        // The range allows up to 5 seconds between snoozing and this check.
        assertTrue(s.alertAt - System.currentTimeMillis() in 55_000..60_000)
        assertEquals(s.alertAt, am.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun doneRemovesTheTimerItsAlarmAndItsNotification() {
        val t = startTimer(780_000)
        val other = startTimer(1_380_000)
        ring(t).actions[1].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(other), TimerStore.get())
        assertEquals(0, nm.size())
        assertEquals(other.alertAt, am.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun unknownActionsAndMissingIdsAreIgnored() {
        val t = startTimer(780_000)
        ring(t)
        send(Intent(app, ActionReceiver::class.java).setAction("other").putExtra(Alarms.EXTRA_ID, t.id))
        send(Intent(app, ActionReceiver::class.java).setAction(Alarms.ACTION_DONE))
        assertEquals(TimerState.RINGING, stored(t.id)!!.state)
        assertNotNull(nm.getNotification(t.id))
    }

    @Test
    fun bootRecreatesTheChannelAndRecoversTheStoredTimers() {
        val now = System.currentTimeMillis()
        // Builds a stored timer whose meeting was meetingAgoMin minutes ago and whose alert was 3
        // minutes before that.
        fun t(id: Int, meetingAgoMin: Long, state: TimerState = TimerState.SCHEDULED) =
            Timer(id, now - meetingAgoMin * 60_000, 3, now - (meetingAgoMin + 3) * 60_000, 0L, state)
        val future = Timer(1, now + 600_000, 3, now + 420_000, 0L)
        val late = t(2, 5)
        val missed = t(3, 11)
        val ringing = t(4, 20, TimerState.RINGING)
        val stale = t(5, 31, TimerState.RINGING)
        TimerStore.update { listOf(future, late, missed, ringing, stale) }
        // Missed gets a live alarm so the test can see boot remove it.
        Alarms.arm(app, missed)
        // Deleting the channel shows that boot creates it again.
        manager.deleteNotificationChannel(Alarms.CHANNEL)
        send(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        assertNotNull(manager.getNotificationChannel(Alarms.CHANNEL))
        // Late (meeting 5 minutes ago) now rings and ringing (20 minutes ago) stays. Missed (11)
        // and stale (31) are gone, and the ringing timers come before the scheduled one.
        assertEquals(listOf(ringing, late.copy(state = TimerState.RINGING), future), TimerStore.get())
        assertEquals(future.alertAt, am.scheduledAlarms.single().triggerAtTime)
        // Notifications show for the late timer and for the one already ringing, ids 2 and 4.
        assertEquals(setOf(2, 4), nm.activeNotifications.map { it.id }.toSet())
    }
}
