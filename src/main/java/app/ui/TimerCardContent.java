/*
 * Keeps one ListScreen call's arguments in final fields. invoke casts its first argument to a
 * Composer, ignores the second, replays ListScreen with the same values and updated flags, and
 * returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that runs ListScreen again with the captured now, timers, banner, select, delete,
 * add and menu content.
 */
public final class TimerCardContent implements Function2 {
    /**
     * Fixed at construction, so a replay passes the same now; a newer time needs a new instance.
     */
    public final long now;
    /**
     * Stored by reference, not copied, so a replay shows whatever that list holds at the time of
     * the replay.
     */
    public final List timers;
    public final Function2 banner;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final Function0 onAdd;
    public final Function2 menu;
    /**
     * Flags of the original call; the stored value is never changed, so bit 0x1 is added afresh on
     * every replay.
     */
    public final int flags;

    public TimerCardContent(final long now, final List timers, final Function2 banner, final Function1 onSelect, final Function1 onDelete, final Function0 onAdd, final Function2 menu, final int flags) {
        super();
        this.now = now;
        this.timers = timers;
        this.banner = banner;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onAdd = onAdd;
        this.menu = menu;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Bit 0x1 forces ListScreen to run rather than skip.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ScreensKt.ListScreen(this.now, this.timers, this.banner, this.onSelect, this.onDelete, this.onAdd, this.menu, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
