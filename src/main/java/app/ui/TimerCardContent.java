package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/**
 * Restart lambda that runs listScreen again with the captured id, timers, header, select, delete,
 * add and empty-state content.
 */
public final class TimerCardContent implements v3.e_2 {
    public final long id;
    public final List timers;
    public final v3.e_2 header;
    public final v3.c_2 onSelect;
    public final v3.c_2 onDelete;
    public final v3.a_2 onAdd;
    public final v3.e_2 emptyContent;
    public final int flags;

    public TimerCardContent(final long id, final List timers, final v3.e_2 header, final v3.c_2 onSelect, final v3.c_2 onDelete, final v3.a_2 onAdd, final v3.e_2 emptyContent, final int flags) {
        super();
        this.id = id;
        this.timers = timers;
        this.header = header;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onAdd = onAdd;
        this.emptyContent = emptyContent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Bit 0x1 forces listScreen to run rather than skip.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ScreensKt.listScreen(this.id, this.timers, this.header, this.onSelect, this.onDelete, this.onAdd, this.emptyContent, composer, updateChangedFlags);
        return j3.o_2.a;
    }
}
