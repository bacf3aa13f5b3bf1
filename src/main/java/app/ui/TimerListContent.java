package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;

import java.util.List;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that runs Wheel again with the arguments captured from the first call.
 */
public final class TimerListContent implements Function2 {
    public final long maxWidth;
    public final Function1 onAction;
    public final Modifier shape;
    public final float spacing;
    public final List timers;
    public final int index;
    public final int flags;
    public final long minWidth;
    public final int extraFlags;

    public TimerListContent(final List timers, final int index, final Function1 onAction, final float spacing, final long minWidth, final long maxWidth, final Modifier shape, final int flags, final int extraFlags) {
        super();
        this.timers = timers;
        this.index = index;
        this.onAction = onAction;
        this.spacing = spacing;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.shape = shape;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).getClass();
        final Composer composer = (Composer)o;
        // Adding bit 0x1 forces Wheel to run instead of skipping when this scope is invalidated.
        // extraFlags is passed through unchanged.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ComponentsKt.Wheel(this.timers, this.index, this.onAction, this.spacing, this.minWidth, this.maxWidth, this.shape, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
