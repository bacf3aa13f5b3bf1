/*
 * Adapts AlertActivity's per-timer button actions to a no-argument Kotlin function. It holds the
 * activity and one timer, so a click acts on that timer alone.
 */
package app.ui;

import com.talribex.timerz.core.Timer;
import com.talribex.timerz.ui.AlertActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * AlertActivity's buttons for the timer on screen: kind 0 snoozes it, kind 1 finishes it.
 */
public final class AlertLambda implements Function0<Unit> {
    public final AlertActivity activity;
    public final Timer timer;
    public final int kind;

    public AlertLambda(final AlertActivity activity, final Timer timer, final int kind) {
        this.activity = activity;
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Only kind 0 snoozes. Every other kind finishes the timer, not just kind 1.
        return this.kind == 0
                ? AlertActivity.snoozeTimer(this.activity, this.timer)
                : AlertActivity.finishTimer(this.activity, this.timer);
    }
}
