/*
 * Rebuilds alarm state from the stored timers, creating the channel before rescheduleAll may post
 * notifications to it.
 */
package com.talribex.timerz.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.talribex.timerz.data.TimerStore

/** Re-creates the alarm channel and re-arms every stored timer. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        TimerStore.init(ctx)
        Alarms.createChannel(ctx)
        Alarms.rescheduleAll(ctx)
    }
}
