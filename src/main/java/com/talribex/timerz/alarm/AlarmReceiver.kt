/*
 * Receives the broadcast an armed alarm sends at a timer's alert time and hands the timer id to
 * Alarms.fire.
 */
package com.talribex.timerz.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.talribex.timerz.data.TimerStore

/** An alarm went off: mark the meeting RINGING and start alerting. */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        TimerStore.init(ctx)
        val id = intent.getIntExtra(Alarms.EXTRA_ID, -1)
        // A broadcast without an id extra reads as -1 and is dropped.
        if (id >= 0) Alarms.fire(ctx, id)
    }
}
