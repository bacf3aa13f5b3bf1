/*
 * Builds one swipe-to-dismiss row of a lazily composed timer list. invoke computes change bits for
 * the item scope and the index, and skips the row when those bits and the composer allow it.
 * Otherwise it takes the timer at that index and remembers a confirm callback built from onDismiss
 * and that timer. It then creates the dismiss state and hands SwipeToDismissBox two remembered
 * lambdas: one draws the swipe background from that state, the other draws the timer through
 * TimerItemBlock.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.talribex.timerz.core.Timer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Item content for a lazily built list, called with the item scope, the index, the composer and
 * change flags. timers and allTimers are captured once, so a new instance is needed when either
 * list changes.
 */
public final class TimerListItem implements Function4 {
    public final boolean compact;
    public final long now;
    public final Function1 onDismiss;
    public final List timers;
    public final List allTimers;
    public final Function1 onSelect;

    public TimerListItem(final List timers, final Function1 onDismiss, final long now, final List allTimers, final boolean compact, final Function1 onSelect) {
        super();
        this.timers = timers;
        this.onDismiss = onDismiss;
        this.now = now;
        this.allTimers = allTimers;
        this.compact = compact;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final LazyItemScope itemScope = (LazyItemScope)o;
        final int index = ((Number)o2).intValue();
        final Composer composer = (Composer)o3;
        int changedFlags = ((Number)o4).intValue();
        // Compose change bits for the item scope and the index
        if ((changedFlags & 0x6) == 0x0) {
            int scopeBits;
            if (composer.changed(itemScope)) {
                scopeBits = 4;
            }
            else {
                scopeBits = 2;
            }
            changedFlags |= scopeBits;
        }
        int dirty = changedFlags;
        // The same scheme for the index in bits 0x30: 32 for changed, 16 for unchanged.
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
        Object invoke = Unit.INSTANCE;
        // Example: caller flags 0, scope unchanged (2) and index changed (32) give dirty 0x22;
        // 0x22 & 0x93 is 0x02, not 0x92, so the row is composed.
        if (composer.shouldExecute((dirty & 0x93) != 0x92, dirty & 0x1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws IndexOutOfBoundsException unless timers holds more than index entries.
            final Timer timer = (Timer)this.timers.get(index);
            // Must be closed by the endReplaceGroup below on this same path, with the key kept
            // unchanged.
            composer.startReplaceGroup(2088399693);
            final Function1 onDismiss = this.onDismiss;
            final boolean dismissChanged = composer.changed(onDismiss);
            final boolean timerChanged = composer.changed(timer);
            final Object rememberedValue = composer.rememberedValue();
            // The non-short-circuit | makes both changed calls run every time, since the composer
            // expects the same comparisons on each pass.
            if (dismissChanged | timerChanged || rememberedValue == Composer.Companion.getEmpty()) {
                // A new callback is made only when onDismiss or timer changed, or when nothing is
                // remembered yet; otherwise the remembered one is reused.
                final Object provider = new GuardedLambda(onDismiss, timer, 0);
                composer.updateRememberedValue(provider);
                invoke = provider;
            }
            else {
                invoke = rememberedValue;
            }
            final Function1 confirmValueChange = (Function1)invoke;
            // Settled start and the default positional threshold (defaults mask 0b101).
            final SwipeToDismissBoxState swipeDismissState = SwipeToDismissBoxKt.rememberSwipeToDismissBoxState(null, confirmValueChange, null, composer, 0, 5);
            // Copied into locals so the content lambda below captures this invocation's values.
            final boolean compact = this.compact;
            final Function1 onSelect = this.onSelect;
            final long now = this.now;
            final List allTimers = this.allTimers;
            // invoke served as a temporary for the remembered value; resetting it to Unit makes
            // both the composed path and the skipped path return Unit.
            invoke = Unit.INSTANCE;
            // The integer keys of both remembered lambdas must stay fixed across recompositions,
            // or their state is thrown away.
            // The defaults mask 0b1111100 keeps both swipe directions, gestures and onDismiss at
            // their defaults.
            SwipeToDismissBoxKt.SwipeToDismissBox(swipeDismissState, (Function3) ComposableLambdaKt.rememberComposableLambda(-1858599727, true, (Function3<RowScope, Composer, Integer, Unit>) (row, c, changed) -> {
                SwipeBackgroundContentKt.SwipeBackgroundContent(row, swipeDismissState, c, 0);
                return Unit.INSTANCE;
            }, composer, 54), null, false, false, false, null, (Function3) ComposableLambdaKt.rememberComposableLambda(225564631, true, (Function3<RowScope, Composer, Integer, Unit>) (row, c, changed) -> {
                TimerItemBlockKt.TimerItemBlock(row, now, timer, allTimers, compact, onSelect, c, 0);
                return Unit.INSTANCE;
            }, composer, 54), composer, 12582968, 124);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // A skipped row keeps its previous output, and no field of this instance is read.
            composer.skipToGroupEnd();
        }
        return invoke;
    }
}
