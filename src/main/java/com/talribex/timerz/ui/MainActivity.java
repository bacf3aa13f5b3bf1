/*
 * Main screen activity: enables edge-to-edge with a transparent status bar and a black navigation
 * bar, initialises the timer store, and prunes stale alarms through Alarms. Only after those steps
 * does it set the shared composable content lambda, so the first composition sees a ready store.
 */
package com.talribex.timerz.ui;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import android.graphics.Color;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import app.ui.ComposableLambdas;

import kotlin.jvm.functions.Function2;

import com.talribex.timerz.alarm.Alarms;
import com.talribex.timerz.data.TimerStore;

import androidx.activity.compose.ComponentActivityKt;

@StabilityInferred(parameters = 0)
public final class MainActivity extends ComponentActivity {
    public static final int $stable = 8;

    @Override
    public void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.BLACK, Color.BLACK));
        super.onCreate(bundle);
        TimerStore.INSTANCE.init(this);
        Alarms.INSTANCE.pruneStale(this);
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdas.composableContentLambda);
    }
}
