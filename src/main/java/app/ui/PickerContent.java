package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that runs pickerScreen again with the captured id, state, step and callbacks.
 */
public final class PickerContent implements Function2 {
    public final long id;
    public final PickState state;
    public final boolean enabled;
    public final int step;
    public final Function2 header;
    public final Function1 onMinute;
    public final Function1 onHour;
    public final Function2 footer;
    public final int flags;

    public PickerContent(final long id, final PickState state, final boolean enabled, final int step, final Function2 header, final Function1 onMinute, final Function1 onHour, final Function2 footer, final int flags) {
        super();
        this.id = id;
        this.state = state;
        this.enabled = enabled;
        this.step = step;
        this.header = header;
        this.onMinute = onMinute;
        this.onHour = onHour;
        this.footer = footer;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Bit 0x1 forces pickerScreen to run rather than skip. The Integer argument is only
        // type-checked.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ScreensKt.PickScreen(this.id, this.state, this.enabled, this.step, this.header, this.onMinute, this.onHour, this.footer, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
