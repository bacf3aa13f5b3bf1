/*
 * Keeps the arguments of one ComponentsKt.Ring call so the runtime can replay it with a new
 * Composer. invoke ignores its second argument, passes the stored values back in order, adds 0 as
 * a final argument and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda that runs Ring again with the captured size, stroke, colors, progress, modifier
 * and content.
 */
public final class SliderContent implements Function2 {
    public final float size;
    public final float stroke;
    /**
     * color and trackColor are raw long color values passed unchanged to Ring.
     */
    public final long color;
    public final long trackColor;
    public final float progress;
    public final Modifier modifier;
    /**
     * Content composable taking three arguments, handed to Ring as is; this class never calls it.
     */
    public final Function3 content;
    public final int flags;

    public SliderContent(final float size, final float stroke, final long color, final long trackColor, final float progress, final Modifier modifier, final Function3 content, final int flags) {
        super();
        this.size = size;
        this.stroke = stroke;
        this.color = color;
        this.trackColor = trackColor;
        this.progress = progress;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Bit 0x1 forces Ring to run on restart.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        // The trailing 0 is a constant, not a stored field, so every replay passes the same value.
        ComponentsKt.Ring(this.size, this.stroke, this.color, this.trackColor, this.progress, this.modifier, this.content, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
