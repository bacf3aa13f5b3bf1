/*
 * Replays a ComponentsKt.Ico call from stored arguments when invoked with a Composer, ignoring the
 * second argument and returning Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    public final ImageVector icon;
    public final float size;
    /**
     * Packed color value, kept as the raw long that Ico takes.
     */
    public final long tint;
    public final Modifier modifier;
    public final int flags;
    /**
     * Passed to Ico unchanged as its last argument, unlike flags, which gets bit 0x1 and then goes
     * through updateChangedFlags.
     */
    public final int extraFlags;

    public IconContent(final ImageVector icon, final float size, final long tint, final Modifier modifier, final int flags, final int extraFlags) {
        super();
        this.icon = icon;
        this.size = size;
        this.tint = tint;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComponentsKt.Ico(this.icon, this.size, this.tint, this.modifier, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
