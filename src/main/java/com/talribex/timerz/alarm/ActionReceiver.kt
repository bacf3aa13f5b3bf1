/*
 * Handles the Snooze and Done buttons of a ringing alarm notification by passing the timer id to
 * Alarms.snooze or Alarms.done.
 */
package com.talribex.timerz.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.talribex.timerz.data.TimerStore

class ActionReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        TimerStore.init(ctx)
        val id = intent.getIntExtra(Alarms.EXTRA_ID, -1)
        // A missing id extra reads as -1 and the broadcast is dropped; unknown actions are ignored
        // too.
        if (id < 0) return
        when (intent.action) {
            Alarms.ACTION_SNOOZE -> Alarms.snooze(ctx, id)
            Alarms.ACTION_DONE -> Alarms.done(ctx, id)
        }
    }
}
