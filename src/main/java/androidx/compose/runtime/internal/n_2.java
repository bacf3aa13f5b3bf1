/*
 * Holds four captured arguments plus a selector so one ComposableContent object can replay one of
 * three composable calls, given a Composer and an integer. Selector 0 forwards the stored flags
 * and the incoming integer to ComposableLambdaImpl.j and returns its result. Selector 1 and the
 * default branch cast the four slots and call MaterialItems.item or IconBuilder.build with d | 1
 * passed through updateChangedFlags, then return Unit.INSTANCE.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Action0;
import functions.ComposableContent;

import holders.ColorSet;
import holders.IconBuilder;
import holders.LocalTime2;

import lang.Unit;

import material.ItemFormatter;
import material.ItemSpec;
import material.MaterialItems;
import material.TimerItemProvider;

import modifiers.ComposeModifier;

/**
 * Composable content with four captured values; {@code c} selects the body and
 * {@code d} holds the changed flags of the original call.
 */
public final class n_2 implements ComposableContent {
    public final int c;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final int d;

    public n_2(Object first, Object second, Object third, Object fourth, int changedFlags, int kind) {
        this.c = kind;
        this.e = first;
        this.f = second;
        this.g = third;
        this.h = fourth;
        // Flags kept from construction. For example, 2 is forwarded as 2 by branch 0 and as 3 by
        // the other branches.
        this.d = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.c) {
            case 0: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.e;
                Composer composer = (Composer) composerValue;
                // The incoming integer is read only in this branch, and a null or non-Integer
                // value throws here.
                int intValue = (Integer) changedValue;
                return ComposableLambdaImpl.j(lambda, this.f, this.g, this.h, this.d, composer, intValue);
            }
            case 1: {
                ItemSpec label = (ItemSpec) this.e;
                ItemFormatter watermark = (ItemFormatter) this.f;
                TimerItemProvider entry = (TimerItemProvider) this.g;
                ComposableContent composer2 = (ComposableContent) this.h;
                Composer composer3 = (Composer) composerValue;
                MaterialItems.item(label, watermark, entry, composer2, composer3, RecomposeScopeImplKt.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            }
            // Any c other than 0 or 1 lands here. The four slots must hold Action0,
            // ComposeModifier, LocalTime2 and ColorSet, or a cast fails.
            default: {
                Action0 markerFactory = (Action0) this.e;
                ComposeModifier creator = (ComposeModifier) this.f;
                LocalTime2 listener = (LocalTime2) this.g;
                ColorSet colors = (ColorSet) this.h;
                Composer composer4 = (Composer) composerValue;
                IconBuilder.build(markerFactory, creator, listener, colors, composer4, RecomposeScopeImplKt.updateChangedFlags(this.d | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
