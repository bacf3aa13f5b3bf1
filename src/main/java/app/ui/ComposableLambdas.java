/*
 * Holds one composable lambda instance, created once when the class loads, which forwards its
 * Composer and change flags to TimerzAppUiKt.MainContent.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ComposableLambdas {
    /**
     * MainActivity's content: the app's theme around TimerzApp().
     */
    public static final ComposableLambda composableContentLambda = ComposableLambdaKt.composableLambdaInstance(-1392419315, false,
            (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                // Captures nothing, so one static instance can serve every caller; changed is
                // forwarded as is, with no force bit added.
                TimerzAppUiKt.MainContent(composer, changed);
                return Unit.INSTANCE;
            });
}
