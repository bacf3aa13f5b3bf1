/*
 * Stores one OffsetChip call so the Compose runtime can repeat it. invoke casts its first argument
 * to a Composer and ignores the second. It then passes the stored offset, selected flag and both
 * callbacks back to ComponentsKt.OffsetChip.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that runs OffsetChip again with the captured offset, selected flag and the
 * click and long-click callbacks.
 */
public final class DialogContent implements Function2 {
    public final int offset;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onLong;
    /**
     * Flags of the original call; invoke adds only bit 0x1 before updateChangedFlags, and the
     * other bits come from that first call.
     */
    public final int flags;

    public DialogContent(final int offset, final boolean selected, final Function0 onClick, final Function0 onLong, final int flags) {
        super();
        this.offset = offset;
        this.selected = selected;
        this.onClick = onClick;
        this.onLong = onLong;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComponentsKt.OffsetChip(this.offset, this.selected, this.onClick, this.onLong, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
