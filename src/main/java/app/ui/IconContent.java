package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;

/**
 * Restart lambda that runs Ico again with its captured arguments. extraFlags skips
 * updateChangedFlags and goes to Ico as given.
 */
public final class IconContent implements v3.e_2 {
    public final v0.e_2 icon;
    public final float size;
    public final long tint;
    public final j0.p_2 padding;
    public final int flags;
    public final int extraFlags;

    public IconContent(final v0.e_2 icon, final float size, final long tint, final j0.p_2 padding, final int flags, final int extraFlags) {
        super();
        this.icon = icon;
        this.size = size;
        this.tint = tint;
        this.padding = padding;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).getClass();
        final Composer composer = (Composer)o;
        // Bit 0x1 forces Ico to run rather than skip when this scope is invalidated.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComponentsKt.Ico(this.icon, this.size, this.tint, this.padding, composer, updateChangedFlags, this.extraFlags);
        return j3.o_2.a;
    }
}
