/*
 * Content lambda of a dropdown popup. It captures the menu's transition, transform-origin and
 * scroll state together with its shape, container colour and elevations. On each composition it
 * forwards them unchanged to MenuKt.DropdownMenuContent. The composer arrives as the first
 * parameter and the change flags as a boxed number in the second. When the low two bits of those
 * flags equal 2 and the composer permits skipping, the body is skipped and skipToGroupEnd keeps
 * the earlier output. Trace events bracket the call only while tracing is active.
 */
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import animation.MutableTransitionState;

import foundation.ScrollState;

import functions.Function2;
import functions.Function3;

import graphics.Shape;

import kotlin.Unit;

import ui.Modifier;

public final class DropdownMenuContent implements Function2 {
    public final Modifier modifier;
    public final MutableTransitionState expandedState;
    public final MutableState transformOriginState;
    public final ScrollState scrollState;
    public final Shape shape;
    public final long containerColor;
    public final float tonalElevation;
    public final float shadowElevation;
    public final Function3 content;

    public DropdownMenuContent(Modifier modifier, MutableTransitionState expandedState,
            MutableState transformOriginState, ScrollState scrollState, Shape shape, long containerColor,
            float tonalElevation, float shadowElevation, Function3 content) {
        this.modifier = modifier;
        this.expandedState = expandedState;
        this.transformOriginState = transformOriginState;
        this.scrollState = scrollState;
        this.shape = shape;
        this.containerColor = containerColor;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-917492520, intValue, -1,
                        "androidx.compose.material3.DropdownMenu.<anonymous> (AndroidMenu.android.kt:73)");
            }
            Function3 content = this.content;
            // The caller's own state objects are passed through rather than copies, so changes
            // made on either side are seen by both.
            MenuKt.DropdownMenuContent(modifier, expandedState, transformOriginState, scrollState, shape,
                    containerColor, tonalElevation, shadowElevation, content, composer, 384);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
