package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda that runs Ring again with the captured value, max, colors, stroke width, modifier
 * and content.
 */
public final class SliderContent implements Function2 {
    public final float value;
    public final float max;
    public final long tint;
    public final long background;
    public final float strokeWidth;
    public final Modifier modifier;
    public final Function3 content;
    public final int flags;

    public SliderContent(final float value, final float max, final long tint, final long background, final float strokeWidth, final Modifier modifier, final Function3 content, final int flags) {
        super();
        this.value = value;
        this.max = max;
        this.tint = tint;
        this.background = background;
        this.strokeWidth = strokeWidth;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // Bit 0x1 forces Ring to run on restart. The Integer argument is cast only to check its
        // type.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComponentsKt.Ring(this.value, this.max, this.tint, this.background, this.strokeWidth, this.modifier, this.content, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
