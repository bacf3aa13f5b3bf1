package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;

/**
 * Restart lambda that runs OffsetChip again with the captured offset, enabled flag and the
 * decrement and increment callbacks.
 */
public final class DialogContent implements v3.e_2 {
    public final int offset;
    public final boolean enabled;
    public final v3.a_2 onDecrement;
    public final v3.a_2 onIncrement;
    public final int flags;

    public DialogContent(final int offset, final boolean enabled, final v3.a_2 onDecrement, final v3.a_2 onIncrement, final int flags) {
        super();
        this.offset = offset;
        this.enabled = enabled;
        this.onDecrement = onDecrement;
        this.onIncrement = onIncrement;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Bit 0x1 forces a re-run on restart.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComponentsKt.OffsetChip(this.offset, this.enabled, this.onDecrement, this.onIncrement, composer, updateChangedFlags);
        return j3.o_2.a;
    }
}
