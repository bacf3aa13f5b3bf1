/*
 * Replays a ComponentsKt.Wheel call from stored arguments. invoke takes a Composer as its first
 * argument and ignores the second. It passes values, selected, onSelect, width, fontSize, color
 * and modifier back in Wheel's order, then the updated flags and extraFlags, and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;

import java.util.List;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimerListContent implements Function2 {
    public final long color;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final float width;
    public final List values;
    public final int selected;
    public final int flags;
    public final long fontSize;
    public final int extraFlags;

    /**
     * The constructor's parameter order differs from the field order, and Wheel is called in the
     * constructor's order, not the fields'.
     */
    public TimerListContent(final List values, final int selected, final Function1 onSelect, final float width, final long fontSize, final long color, final Modifier modifier, final int flags, final int extraFlags) {
        super();
        this.values = values;
        this.selected = selected;
        this.onSelect = onSelect;
        this.width = width;
        this.fontSize = fontSize;
        this.color = color;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Only flags gets bit 0x1 and updateChangedFlags; extraFlags goes to Wheel unchanged.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComponentsKt.Wheel(this.values, this.selected, this.onSelect, this.width, this.fontSize, this.color, this.modifier, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
