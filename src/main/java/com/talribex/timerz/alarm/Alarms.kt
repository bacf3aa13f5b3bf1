/*
 * Schedules, rings and dismisses meeting timers through AlarmManager and NotificationManager,
 * while TimerStore holds the timer list and Schedule computes each change to it. Most operations
 * first rewrite the stored list inside TimerStore.update with a Schedule function, then act on the
 * system: arming an alarm for a SCHEDULED timer, posting the ringing notification, or cancelling
 * both. An armed alarm broadcasts to AlarmReceiver, which calls fire, and the notification buttons
 * broadcast to ActionReceiver, which calls snooze or done. The alarm, the full-screen intent and
 * the notification are all keyed by the timer id.
 */
package com.talribex.timerz.alarm

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import com.talribex.timerz.R
import com.talribex.timerz.core.AddResult
import com.talribex.timerz.core.Plan
import com.talribex.timerz.core.Schedule
import com.talribex.timerz.core.ScheduleResult
import com.talribex.timerz.core.Timer
import com.talribex.timerz.core.TimerState
import com.talribex.timerz.data.TimerStore
import com.talribex.timerz.ui.AlertActivity
import com.talribex.timerz.ui.MainActivity

import java.time.ZoneId

/**
 * Arms and cancels timer alarms and posts the alarm notifications.
 */
object Alarms {
    /**
     * Extra carrying the timer id; the receivers read it with -1 as the missing value.
     */
    const val EXTRA_ID = "id"
    const val ACTION_FIRE = "com.example.timerz.FIRE"
    const val ACTION_SNOOZE = "com.example.timerz.SNOOZE"
    const val ACTION_DONE = "com.example.timerz.DONE"
    /**
     * The app cannot change a channel's sound or vibration once the channel exists, so
     * createChannel's settings take effect only when the channel is first created.
     */
    const val CHANNEL = "timerz_alarm_v1"

    private fun alarmManager(ctx: Context) = ctx.getSystemService(AlarmManager::class.java)!!

    private fun notificationManager(ctx: Context) = ctx.getSystemService(NotificationManager::class.java)!!

    /** Creates the high-importance alarm channel with alarm sound and vibration. */
    fun createChannel(ctx: Context) {
        val channel = NotificationChannel(CHANNEL, "Meeting alerts", NotificationManager.IMPORTANCE_HIGH)
        channel.description = "Rings before your meetings"
        // Falls back to the default ringtone when no default alarm sound is set; USAGE_ALARM plays
        // it as an alarm.
        channel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
            AudioAttributes
                .Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build(),
        )
        channel.enableVibration(true)
        // Milliseconds alternating wait and vibrate: start at once, vibrate 600, pause 400,
        // vibrate 600, pause 400.
        channel.vibrationPattern = longArrayOf(0, 600, 400, 600, 400)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.setShowBadge(false)
        notificationManager(ctx).createNotificationChannel(channel)
    }

    private fun showPi(ctx: Context): PendingIntent {
        val intent = Intent(ctx, MainActivity::class.java)
        return PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun firePi(
        ctx: Context,
        timerId: Int,
    ): PendingIntent {
        val intent =
            Intent(ctx, AlarmReceiver::class.java)
                .setAction(ACTION_FIRE)
                .putExtra(EXTRA_ID, timerId)
        // PendingIntents match on request code and intent, not on extras, so using the timer id
        // lets disarm rebuild this same intent to cancel it and lets a later arm replace it.
        return PendingIntent.getBroadcast(
            ctx,
            timerId, // unique request code per timer
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * Schedule a timer's alert: an alarm clock when exact alarms are allowed, otherwise an
     * inexact alarm that may fire while idle.
     */
    fun arm(
        ctx: Context,
        t: Timer,
    ) {
        val am = alarmManager(ctx)
        val fire = firePi(ctx, t.id)
        val canExact = am.canScheduleExactAlarms()
        if (canExact) {
            // An alarm clock fires at the exact time even in idle mode and is shown to the user as
            // an upcoming alarm.
            am.setAlarmClock(AlarmManager.AlarmClockInfo(t.alertAt, showPi(ctx)), fire)
            return
        }

        // No exact-alarm permission: fall back to an inexact alarm.
        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, t.alertAt, fire)
    }

    /** Whether exact alarms can currently be scheduled. */
    fun canExact(ctx: Context) = alarmManager(ctx).canScheduleExactAlarms()

    /** Whether the full-screen intent (alert over the lock screen) is allowed. */
    fun canFullScreen(ctx: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 34) {
            // This check exists from API 34; earlier versions are taken as allowing it.
            notificationManager(ctx).canUseFullScreenIntent()
        } else {
            true
        }

    /** Whether notifications themselves are enabled. */
    fun canNotify(ctx: Context) = notificationManager(ctx).areNotificationsEnabled()

    fun cancel(
        ctx: Context,
        id: Int,
    ) {
        // Unlike disarm, this also deletes the stored timer through Schedule.remove.
        disarm(ctx, id)
        TimerStore.update { Schedule.remove(it, id) }
    }

    /**
     * Cancel a timer's alarm and its notification, keeping the timer itself.
     */
    fun disarm(
        ctx: Context,
        id: Int,
    ) {
        // firePi rebuilds a PendingIntent equal to the armed one, which is what
        // AlarmManager.cancel matches; the notification id is the timer id, as in notifyRinging.
        alarmManager(ctx).cancel(firePi(ctx, id))
        notificationManager(ctx).cancel(id)
    }

    /** Dismiss a timer for good. */
    fun done(
        ctx: Context,
        id: Int,
    ) {
        cancel(ctx, id)
    }

    /**
     * Post the ongoing, insistent alarm notification with a full-screen intent to AlertActivity
     * and Snooze / Done actions.
     */
    private fun notifyRinging(
        ctx: Context,
        t: Timer,
    ) {
        val zone = ZoneId.systemDefault()
        // Using the timer id as request code gives each timer its own full-screen intent, so
        // FLAG_UPDATE_CURRENT does not overwrite another timer's id extra.
        val full =
            PendingIntent.getActivity(
                ctx,
                t.id,
                Intent(ctx, AlertActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    .putExtra(EXTRA_ID, t.id),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        // Minutes left and meeting time are computed once when posting and are not refreshed while
        // the notification rings.
        val mins = Schedule.minutesLeft(t.meetingAt, System.currentTimeMillis())
        val time = "${Schedule.clock(t.meetingAt, zone)} ${Schedule.amPm(t.meetingAt, zone)}"
        val note =
            Notification
                .Builder(ctx, CHANNEL)
                .setSmallIcon(R.drawable.ic_stat_timer)
                .setColor(0xFF73000A.toInt())
                .setContentTitle("$mins min · $time")
                .setContentText("Meeting at $time")
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(false) // key: each recurrence re-alerts
                .setShowWhen(true)
                .setWhen(t.alertAt)
                .setContentIntent(full)
                .setFullScreenIntent(full, true)
                .addAction(Notification.Action.Builder(null, "Snooze +1", ringingAction(ctx, t, ACTION_SNOOZE)).build())
                .addAction(Notification.Action.Builder(null, "Done", ringingAction(ctx, t, ACTION_DONE)).build())
                .build()
        // FLAG_INSISTENT repeats the alarm sound until the notification is cancelled or the shade
        // is opened; snooze and disarm cancel it by the timer id.
        note.flags = note.flags or Notification.FLAG_INSISTENT
        // A failed post leaves the timer stored as RINGING with no notification, while fire and
        // rescheduleAll still return normally.
        try {
            notificationManager(ctx).notify(t.id, note)
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * Mark a timer RINGING and surface the urgent insistent notification.
     */
    fun fire(
        ctx: Context,
        id: Int,
    ) {
        // If the list after Schedule.markRinging holds no timer with this id, for example after it
        // was cancelled, nothing is posted.
        val timer =
            TimerStore
                .update { Schedule.markRinging(it, id) }
                .find { it.id == id } ?: return
        notifyRinging(ctx, timer)
    }

    /** Auto-dismiss a ringing timer once its meeting is more than 30 minutes past. */
    fun pruneStale(ctx: Context) {
        val now = System.currentTimeMillis()
        val stale =
            TimerStore.get().filter {
                // STALE_RINGING_MS is 30 minutes, so a meeting at 10:00 is pruned only once now
                // passes 10:30.
                it.state == TimerState.RINGING && now - it.meetingAt > Schedule.STALE_RINGING_MS
            }
        for (t in stale) cancel(ctx, t.id)
    }

    /**
     * Bring the stored timers up to date with [Schedule.recover], then re-arm every SCHEDULED
     * timer and re-post the alert for the others.
     */
    fun rescheduleAll(ctx: Context) {
        val now = System.currentTimeMillis()
        // Set inside the update lambda because update yields only the timer list; if the lambda
        // never runs it stays null and nothing is armed.
        var reevaluated: ScheduleResult? = null

        TimerStore.update { timers ->
            val r = Schedule.recover(timers, now)
            reevaluated = r
            r.timers
        }

        val r = reevaluated ?: return

        // toDisarm lists timers whose alarms and notifications must go; the stored list has
        // already been replaced by r.timers.
        for (t in r.toDisarm) disarm(ctx, t.id)

        for (t in r.timers) {
            when (t.state) {
                TimerState.SCHEDULED -> {
                    arm(ctx, t)
                }

                else -> {
                    // Any state other than SCHEDULED, such as RINGING, has its notification posted
                    // again, which restores alerts the system cleared, for example at reboot.
                    notifyRinging(ctx, t)
                }
            }
        }
    }

    /** Silence the ringing notification and re-arm the snoozed timer. */
    fun snooze(
        ctx: Context,
        id: Int,
    ) {
        // Cancelling first stops the insistent sound at once, whether or not the snooze update
        // finds the timer.
        notificationManager(ctx).cancel(id)
        val timer =
            TimerStore
                .update { Schedule.snooze(it, id, System.currentTimeMillis()) }
                .find { it.id == id }
        if (timer != null) arm(ctx, timer)
    }

    private fun ringingAction(
        ctx: Context,
        t: Timer,
        action: String,
    ): PendingIntent {
        val intent =
            Intent(ctx, ActionReceiver::class.java)
                .setAction(action)
                .putExtra(EXTRA_ID, t.id)
        return PendingIntent.getBroadcast(
            ctx,
            t.id * 10 + if (action == ACTION_SNOOZE) 1 else 2,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * Add a timer for [plan] and arm it if it was added.
     */
    fun start(
        ctx: Context,
        plan: Plan,
    ): AddResult {
        val now = System.currentTimeMillis()
        var result: AddResult = AddResult.Full
        // The lambda returns current unchanged for any result other than Added, and only an Added
        // result is armed after the update.
        TimerStore.update { current ->
            val r = Schedule.add(current, plan, TimerStore.nextId(), now)
            result = r
            (r as? AddResult.Added)?.timers ?: current
        }
        (result as? AddResult.Added)?.let { arm(ctx, it.timer) }
        return result
    }

    /** Start a test timer for a meeting a little over three minutes from now. */
    fun testAlert(ctx: Context): AddResult {
        val now = System.currentTimeMillis()
        // The meeting falls 190_000 ms (3 min 10 s) ahead and both other times fall 10_000 ms (10
        // s) ahead.
        return start(
            ctx,
            Plan(
                now + 190_000L,
                3,
                now + 10_000L,
                now + 10_000L,
                false,
                false,
            ),
        )
    }
}
