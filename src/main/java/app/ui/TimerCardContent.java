package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that runs listScreen again with the captured id, timers, header, select, delete,
 * add and empty-state content.
 */
public final class TimerCardContent implements Function2 {
    public final long id;
    public final List timers;
    public final Function2 header;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final Function0 onAdd;
    public final Function2 emptyContent;
    public final int flags;

    public TimerCardContent(final long id, final List timers, final Function2 header, final Function1 onSelect, final Function1 onDelete, final Function0 onAdd, final Function2 emptyContent, final int flags) {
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
        ScreensKt.ListScreen(this.id, this.timers, this.header, this.onSelect, this.onDelete, this.onAdd, this.emptyContent, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
