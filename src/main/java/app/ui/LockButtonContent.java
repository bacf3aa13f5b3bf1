/*
 * Replays a ComponentsKt.LockButton call with the stored size and modifier when invoked with a
 * Composer, ignoring the second argument and returning Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LockButtonContent implements Function2 {
    public final float size;
    public final Modifier modifier;
    public final int flags;

    /**
     * Takes flags before modifier, an order unlike the fields; callers must match it.
     */
    public LockButtonContent(final float size, final int flags, final Modifier modifier) {
        super();
        this.size = size;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        // The trailing 0 is a constant rather than a stored value, so every replay passes the same
        // value.
        ComponentsKt.LockButton(this.size, this.modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
