/*
 * Shows ringing timers over the lock screen. onCreate makes the window wake and stay on, then sets
 * composed content that theme wraps in the app's Material colour scheme around alert. alert
 * collects the stored timers as state, asks Schedule for the ringing queue, and renders only its
 * first timer along with the queue length. snooze and done act on that timer's id through Alarms.
 * A launched effect keyed on whether the queue is empty restarts only when that emptiness flips.
 * The public static methods forward to the private ones so code outside the class can reach them.
 */
package com.talribex.timerz.ui;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.StabilityInferred;

import app.ui.AlertContentLambda;
import app.ui.AlertEffect;
import app.ui.AlertLambda;
import app.ui.ColorsKt;
import app.ui.ScreensKt;
import app.ui.components.ComponentsKt;

import kotlin.collections.CollectionsKt;

import com.talribex.timerz.alarm.Alarms;
import com.talribex.timerz.core.Schedule;
import com.talribex.timerz.core.Timer;
import com.talribex.timerz.data.TimerStore;

import androidx.activity.compose.ComponentActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

/**
 * Full-screen alert shown over the lock screen while timers ring.
 */
@StabilityInferred(parameters = 0)
public final class AlertActivity extends ComponentActivity {
    public static final int $stable = 8;

    /**
     * Public forwarder to the private snooze; the Unit result lets it serve as a function body.
     */
    public static Unit snoozeTimer(AlertActivity activity, Timer timer) {
        return snooze(activity, timer);
    }

    public static Unit finishTimer(AlertActivity activity, Timer timer) {
        return done(activity, timer);
    }

    public static Unit themeContent(AlertActivity activity, Composer composer, int changed) {
        return theme(activity, composer, changed);
    }

    public static Unit alertContent(AlertActivity activity, Composer composer, int changed) {
        return alert(activity, composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit theme(AlertActivity activity, Composer composer, int changed) {
        // Runs the body unless the low two bits of changed equal 2 and the composer allows
        // skipping; otherwise skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-394058276, changed, -1,
                        "com.example.timerz.ui.AlertActivity.onCreate.<anonymous> (AlertActivity.kt:33)");
            }
            // The content lambda is remembered under key -1647177040, the same key alert traces
            // under, so recompositions reuse one instance.
            MaterialThemeKt.MaterialTheme(ColorsKt.colorScheme(), null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1647177040, true, new AlertContentLambda(activity, 1),
                            composer, 54),
                    composer, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit alert(AlertActivity activity, Composer composer, int changed) {
        boolean shouldExecute = composer.shouldExecute((changed & 3) != 2, changed & 1);
        Unit unit = Unit.INSTANCE;
        if (shouldExecute) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1647177040, changed, -1,
                        "com.example.timerz.ui.AlertActivity.onCreate.<anonymous>.<anonymous> (AlertActivity.kt:34)");
            }
            // Collecting the store's timers as State makes this body recompose whenever the stored
            // list changes.
            State state = SnapshotStateKt.collectAsState(TimerStore.INSTANCE.getTimers(), null, composer, 0, 1);
            List<Timer> list = Schedule.INSTANCE.ringingQueue(timersOf(state));
            Boolean isEmpty = list.isEmpty();
            // The effect lambda is rebuilt only when the queue or the activity instance changes;
            // otherwise the remembered one is reused.
            boolean effectChanged = composer.changedInstance(list) | composer.changedInstance(activity);
            // Remembered slots are read in call order, so the effect, snooze and done slots must
            // keep this order on every pass.
            Object effect = composer.rememberedValue();
            if (effectChanged || effect == Composer.Companion.getEmpty()) {
                effect = new AlertEffect(list, activity);
                composer.updateRememberedValue(effect);
            }
            // LaunchedEffect restarts only when isEmpty changes, for example from false to true as
            // the last ringing timer clears; a new lambda alone does not restart it.
            EffectsKt.LaunchedEffect(isEmpty, (Function2) effect, composer, 0);
            // Only the head of the queue is drawn; an empty queue draws nothing and leaves just
            // the effect running.
            Timer timer = (Timer) CollectionsKt.firstOrNull(list);
            if (timer == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return unit;
                }
            } else {
                // AlertScreen gets the current time, the head timer and the queue size, for
                // example size 3 when two more timers wait behind the one shown.
                long now = ComponentsKt.rememberNow(composer, 0);
                int size = list.size();
                // Rebuilt when the activity or the head timer changes, so snooze targets the timer
                // currently shown.
                boolean snoozeChanged = composer.changedInstance(activity) | composer.changed(timer);
                Object snoozeAction = composer.rememberedValue();
                if (snoozeChanged || snoozeAction == Composer.Companion.getEmpty()) {
                    snoozeAction = new AlertLambda(activity, timer, 0);
                    composer.updateRememberedValue(snoozeAction);
                }
                Function0 onSnooze = (Function0) snoozeAction;
                // Same keys as the snooze action, but stored in its own following slot.
                boolean doneChanged = composer.changedInstance(activity) | composer.changed(timer);
                Object doneAction = composer.rememberedValue();
                if (doneChanged || doneAction == Composer.Companion.getEmpty()) {
                    doneAction = new AlertLambda(activity, timer, 1);
                    composer.updateRememberedValue(doneAction);
                }
                ScreensKt.AlertScreen(now, timer, size, onSnooze, (Function0) doneAction, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }

    private static final List<Timer> timersOf(State<? extends List<Timer>> state) {
        return state.getValue();
    }

    /**
     * Both actions pass only the timer id to Alarms, with the activity as context.
     */
    private static final Unit snooze(AlertActivity activity, Timer timer) {
        Alarms.INSTANCE.snooze(activity, timer.getId());
        return Unit.INSTANCE;
    }

    private static final Unit done(AlertActivity activity, Timer timer) {
        Alarms.INSTANCE.done(activity, timer.getId());
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Edge-to-edge is enabled before super.onCreate, with transparent styles for both system
        // bars.
        EdgeToEdge.enable(this, SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT));
        super.onCreate(bundle);
        // Show over the keyguard, turn the screen on, and keep it on while the alert is visible.
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The store is initialised before setContent because alert reads TimerStore.getTimers on
        // its first composition.
        TimerStore.INSTANCE.init(this);
        // Root content uses key -394058276, the same key theme traces under.
        ComponentActivityKt.setContent(this, null,
                (Function2) ComposableLambdaKt.composableLambdaInstance(-394058276, true, new AlertContentLambda(this, 0)));
    }
}
