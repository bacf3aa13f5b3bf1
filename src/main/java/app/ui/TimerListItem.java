package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.SaverKt;

import com.talribex.timerz.core.Timer;

import java.util.List;

/**
 * Item content for a lazily built list, called with the item scope, the index, the composer and
 * change flags. timers and labels are captured once, so a new instance is needed when either list
 * changes.
 */
public final class TimerListItem implements v3.g_2 {
    public final boolean enabled;
    public final long key;
    public final v3.c_2 onDismiss;
    public final List timers;
    public final List labels;
    public final v3.c_2 onSelect;

    public TimerListItem(final List timers, final v3.c_2 onDismiss, final long key, final List labels, final boolean enabled, final v3.c_2 onSelect) {
        super();
        this.timers = timers;
        this.onDismiss = onDismiss;
        this.key = key;
        this.labels = labels;
        this.enabled = enabled;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final v.c_2 itemKey = (v.c_2)o;
        final int index = ((Number)o2).intValue();
        final Composer composer = (Composer)o3;
        int changedFlags = ((Number)o4).intValue();
        // Compose change bits for the item scope and the index
        if ((changedFlags & 0x6) == 0x0) {
            int scopeBits;
            if (composer.changed(itemKey)) {
                scopeBits = 4;
            }
            else {
                scopeBits = 2;
            }
            changedFlags |= scopeBits;
        }
        int dirty = changedFlags;
        // Index change bits live in 0x30: 32 means the index changed, 16 means it is known to be
        // unchanged.
        if ((changedFlags & 0x30) == 0x0) {
            int indexBits;
            if (composer.changed(index)) {
                indexBits = 32;
            }
            else {
                indexBits = 16;
            }
            dirty = (changedFlags | indexBits);
        }
        Object invoke = j3.o_2.a;
        // The body is skipped only when the mask shows every input unchanged; bit 0x1 forces it to
        // run anyway.
        if (composer.shouldExecute((dirty & 0x93) != 0x92, dirty & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index comes from the list's own item count, so timers must hold at least that many
            // entries or get throws.
            final Timer timer = (Timer)this.timers.get(index);
            composer.startReplaceGroup(2088399693);
            final v3.c_2 onDismiss = this.onDismiss;
            final boolean dismissChanged = composer.changed(onDismiss);
            final boolean timerChanged = composer.changed(timer);
            final Object rememberedValue = composer.rememberedValue();
            // Non-short-circuit | keeps both changed() calls on every pass; the composer needs the
            // same call order each time. The provider is rebuilt only when onDismiss or the timer
            // changes.
            if (dismissChanged | timerChanged || rememberedValue == Composer.Companion_2.getEmpty()) {
                final Object provider = new TimerItemProvider(onDismiss, timer, 0);
                composer.updateRememberedValue(provider);
                invoke = provider;
            }
            else {
                invoke = rememberedValue;
            }
            final v3.c_2 composableCallback = (v3.c_2)invoke;
            final float swipeDefault = d0.w0_2.a;
            final d0.b1_2 settled = d0.b1_2.Settled;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1545861529, 6, -1, "androidx.compose.material3.SwipeToDismissBoxDefaults.<get-positionalThreshold> (SwipeToDismissBox.kt:362)");
            }
            // The positional threshold callback is remembered per density and rebuilt only when
            // the density changes.
            composer.startReplaceGroup(-485754360);
            final ProvidableCompositionLocal localDensity = i1.f1_2.h;
            final c2.c_2 density = (c2.c_2)composer.consume(localDensity);
            final boolean densityChanged = composer.changed(density);
            final Object rememberedValue2 = composer.rememberedValue();
            if (densityChanged || rememberedValue2 == Composer.Companion_2.getEmpty()) {
                invoke = new androidx.compose.runtime.snapshots.g_2(density, 1);
                composer.updateRememberedValue(invoke);
            }
            else {
                invoke = rememberedValue2;
            }
            final v3.c_2 composableCallback2 = (v3.c_2)invoke;
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-246335487, 0, -1, "androidx.compose.material3.rememberSwipeToDismissBoxState (SwipeToDismissBox.kt:273)");
            }
            final c2.c_2 density2 = (c2.c_2)composer.consume(localDensity);
            final Object[] array = new Object[0];
            final d0.y0_2 stateHolderSaver = new d0.y0_2(0);
            final d0.z0_2 stateSaver = new d0.z0_2(density2, composableCallback, composableCallback2, 0);
            // All four changed() calls always run because of bitwise |, keeping slot order fixed.
            // Any changed input rebuilds the initial-state factory.
            final boolean stateInputsChanged = composer.changed(settled.ordinal()) | composer.changed(density2) | composer.changed(composableCallback) | composer.changed(composableCallback2);
            final Object rememberedValue3 = composer.rememberedValue();
            if (stateInputsChanged || rememberedValue3 == Composer.Companion_2.getEmpty()) {
                invoke = new d0.t0_2(settled, density2, composableCallback, composableCallback2, 0);
                composer.updateRememberedValue(invoke);
            }
            else {
                invoke = rememberedValue3;
            }
            // With empty keys, the state is created once by the factory and restored through the
            // saver after recreation. Later factory changes do not replace an existing state.
            final d0.a1_2 swipeDismissState = (d0.a1_2)RememberSaveableKt.rememberSaveable(array, SaverKt.Saver(stateHolderSaver, stateSaver), (v3.a_2)invoke, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            final boolean enabled = this.enabled;
            final v3.c_2 onSelect = this.onSelect;
            final long key = this.key;
            final List labels = this.labels;
            // Reset so this path returns the same value as the skip path.
            invoke = j3.o_2.a;
            // The integer keys of both remembered lambdas must stay fixed across recompositions,
            // or their state is thrown away.
            d0.w0_2.a(swipeDismissState, ComposableLambdaKt.rememberComposableLambda(-1858599727, true, new SwipeBackgroundContent(swipeDismissState), composer, 54), null, false, false, false, null, ComposableLambdaKt.rememberComposableLambda(225564631, true, new SwipeItemContent(key, timer, labels, enabled, onSelect), composer, 54), composer, 12582968);
            // Closes the group opened before the timer lookup; start and end must pair on every
            // executing path.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            composer.skipToGroupEnd();
        }
        return invoke;
    }
}
