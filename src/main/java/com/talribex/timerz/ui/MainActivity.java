package com.talribex.timerz.ui;

import activity.ComponentActivity;
import activity.EdgeToEdge;
import activity.SystemBarStyle;

import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ui.ComposableLambdas;

import com.talribex.timerz.alarm.Alarms;
import com.talribex.timerz.data.TimerStore;

import compose.ComponentActivityKt;

@StabilityInferred(parameters = 0)
public final class MainActivity extends ComponentActivity {
    public static final int $stable = 8;

    /**
     * Runs on every creation of the screen, including recreation after configuration changes.
     */
    @Override
    public void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this, new SystemBarStyle(0, 0), new SystemBarStyle(-16777216, -16777216));
        super.onCreate(bundle);
        TimerStore.INSTANCE.init(this);
        // Stale alarms are pruned after the store is initialised, each time this screen is
        // created.
        Alarms.INSTANCE.pruneStale(this);
        ComponentActivityKt.setContent(this, ComposableLambdas.composableContentLambda);
    }
}
