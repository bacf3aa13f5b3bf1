/*
 * Adapts AlertActivity's two composable bodies to Kotlin's Function2, so Compose can call them
 * with a Composer and its changed flags. The kind field chooses which body is drawn.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.talribex.timerz.ui.AlertActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * AlertActivity's composable content: kind 0 is the theme, kind 1 the alert inside it.
 */
public final class AlertContentLambda implements Function2<Composer, Integer, Unit> {
    public final AlertActivity activity;
    public final int kind;

    public AlertContentLambda(final AlertActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(final Composer composer, final Integer changed) {
        // Any kind other than 0 takes the alert branch, so kind 1 is never checked directly.
        return this.kind == 0
                ? AlertActivity.themeContent(this.activity, composer, changed)
                : AlertActivity.alertContent(this.activity, composer, changed);
    }
}
