/*
 * Holds one RunningScreen call's now, timer and callbacks so the runtime can replay it. invoke
 * takes a Composer first, ignores the second argument and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talribex.timerz.core.Timer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda that runs RunningScreen again with the captured now, timer and callbacks.
 */
public final class TimerContent implements Function2 {
    /**
     * Fixed at construction, so a replay renders the same now until a new instance replaces this
     * one.
     */
    public final long now;
    public final Timer timer;
    public final Function0 onCancel;
    /**
     * Three-argument function passed to RunningScreen as its fourth argument; this class never
     * calls it.
     */
    public final Function3 end;
    public final int flags;

    public TimerContent(final long now, final Timer timer, final Function0 onCancel, final Function3 end, final int flags) {
        super();
        this.now = now;
        this.timer = timer;
        this.onCancel = onCancel;
        this.end = end;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Bit 0x1 forces RunningScreen to run on restart.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ScreensKt.RunningScreen(this.now, this.timer, this.onCancel, this.end, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
