/*
 * Lets the runtime repeat a PickScreen call. The constructor copies every argument into final
 * fields. invoke takes a Composer as its first argument, ignores the second, passes the fields
 * back in the same order with the updated flags, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that runs PickScreen again with the captured now, state, offset and callbacks.
 */
public final class PickerContent implements Function2 {
    public final long now;
    public final PickState state;
    /**
     * Passed as PickScreen's third argument, between state and customOffsetMin.
     */
    public final boolean full;
    public final int customOffsetMin;
    public final Function2 banner;
    public final Function1 onStart;
    public final Function1 onCustom;
    public final Function2 menu;
    /**
     * Flags of the first call; invoke never changes the stored value, so every replay starts from
     * the same bits.
     */
    public final int flags;

    public PickerContent(final long now, final PickState state, final boolean full, final int customOffsetMin, final Function2 banner, final Function1 onStart, final Function1 onCustom, final Function2 menu, final int flags) {
        super();
        this.now = now;
        this.state = state;
        this.full = full;
        this.customOffsetMin = customOffsetMin;
        this.banner = banner;
        this.onStart = onStart;
        this.onCustom = onCustom;
        this.menu = menu;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Bit 0x1 forces PickScreen to run rather than skip.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ScreensKt.PickScreen(this.now, this.state, this.full, this.customOffsetMin, this.banner, this.onStart, this.onCustom, this.menu, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
