package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;

/**
 * Restart lambda that runs LockButton again. Constructor order is size, flags, modifier.
 */
public final class TextContent implements v3.e_2 {
    public final float size;
    public final j0.p_2 modifier;
    public final int flags;

    public TextContent(final float size, final int flags, final j0.p_2 modifier) {
        super();
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // Bit 0x1 forces LockButton to run instead of skip.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComponentsKt.LockButton(this.size, this.modifier, composer, updateChangedFlags);
        return j3.o_2.a;
    }
}
