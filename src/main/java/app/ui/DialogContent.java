package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that runs OffsetChip again with the captured offset, enabled flag and the
 * decrement and increment callbacks.
 */
public final class DialogContent implements Function2 {
    public final int offset;
    public final boolean enabled;
    public final Function0 onDecrement;
    public final Function0 onIncrement;
    public final int flags;

    public DialogContent(final int offset, final boolean enabled, final Function0 onDecrement, final Function0 onIncrement, final int flags) {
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
        return Unit.INSTANCE;
    }
}
