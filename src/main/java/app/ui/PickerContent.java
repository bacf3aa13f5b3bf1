package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that runs pickerScreen again with the captured id, state, step and callbacks.
 */
public final class PickerContent implements v3.e_2 {
    public final long id;
    public final PickState state;
    public final boolean enabled;
    public final int step;
    public final v3.e_2 header;
    public final v3.c_2 onMinute;
    public final v3.c_2 onHour;
    public final v3.e_2 footer;
    public final int flags;

    public PickerContent(final long id, final PickState state, final boolean enabled, final int step, final v3.e_2 header, final v3.c_2 onMinute, final v3.c_2 onHour, final v3.e_2 footer, final int flags) {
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
        ScreensKt.pickerScreen(this.id, this.state, this.enabled, this.step, this.header, this.onMinute, this.onHour, this.footer, composer, updateChangedFlags);
        return j3.o_2.a;
    }
}
