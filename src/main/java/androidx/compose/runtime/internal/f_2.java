/*
 * Holds five captured arguments plus a selector so one ComposableContent object can replay any of
 * three composable calls, given a Composer and an integer. invoke switches on c, casts the five
 * slots to the types the chosen call needs, and forwards them with the flags kept in d. Selector 0
 * returns whatever ComposableLambdaImpl.n returns; the other two branches call their target and
 * return Unit.INSTANCE.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposableContent;

import hosting.HostLayouts;
import hosting.HostListener;
import hosting.HostState;
import hosting.HostStyle;

import lang.Unit;

import material.ItemFormatter;
import material.ItemSpec;
import material.MaterialItems;
import material.TimerItemProvider;
import material.TooltipHolder;

/**
 * Composable content with five captured values; {@code c} selects the body and
 * {@code d} holds the changed flags of the original call.
 */
public final class f_2 implements ComposableContent {
    public final int c;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    /**
     * Flags fixed at construction. Branch 0 passes them as is, while the other branches set bit 0
     * first, so 6 becomes 7.
     */
    public final int d;

    public f_2(Object first, Object second, Object third, Object fourth, Object fifth, int changedFlags, int kind) {
        this.c = kind;
        this.e = first;
        this.f = second;
        this.g = third;
        this.h = fourth;
        this.i = fifth;
        this.d = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.c) {
            case 0: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.e;
                Composer composer = (Composer) composerValue;
                // Only this branch reads changedValue. Unboxing throws NullPointerException on
                // null and ClassCastException on a non-Integer.
                int intValue = (Integer) changedValue;
                return ComposableLambdaImpl.n(lambda, this.f, this.g, this.h, this.i, this.d, composer, intValue);
            }
            case 1: {
                ItemSpec slider = (ItemSpec) this.e;
                TooltipHolder tooltipState = (TooltipHolder) this.f;
                ItemFormatter formatter = (ItemFormatter) this.g;
                TimerItemProvider divider = (TimerItemProvider) this.h;
                ComposableContent composerFactory = (ComposableContent) this.i;
                Composer composer2 = (Composer) composerValue;
                MaterialItems.itemWithTooltip(slider, tooltipState, formatter, divider, composerFactory, composer2, RecomposeScopeImplKt.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            }
            // Any c other than 0 or 1 runs this branch, so a slot holding the wrong type fails
            // here with ClassCastException.
            default: {
                HostState listener = (HostState) this.e;
                HostListener accessor = (HostListener) this.f;
                Float onClose = (Float) this.g;
                Float onRetry = (Float) this.h;
                HostStyle sliderProgress = (HostStyle) this.i;
                Composer composer3 = (Composer) composerValue;
                HostLayouts.host(listener, accessor, onClose, onRetry, sliderProgress, composer3, RecomposeScopeImplKt.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
