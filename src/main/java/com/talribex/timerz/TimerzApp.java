/*
 * At process start, before any activity runs, sets up the timer store with the application as
 * context and has Alarms create its channel.
 */
package com.talribex.timerz;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;

import com.talribex.timerz.alarm.Alarms;
import com.talribex.timerz.data.TimerStore;

@StabilityInferred(parameters = 0)
public final class TimerzApp extends Application {
    public static final int $stable = 8;

    @Override
    public void onCreate() {
        super.onCreate();
        TimerStore.INSTANCE.init(this);
        Alarms.INSTANCE.createChannel(this);
    }
}
