/*
 * Replays ComponentsKt.SlotDots with a captured count and the captured change flags when invoked
 * with a Composer; the second invoke argument is ignored and Unit is returned.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CounterContent implements Function2 {
    public final int count;
    public final int flags;

    public CounterContent(final int count, final int flags) {
        super();
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Setting bit 0x1 marks the replay as forced, so SlotDots does not skip.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComponentsKt.SlotDots(this.count, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
