package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talribex.timerz.core.Timer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda that runs runningScreen again with the captured id, timer and callbacks.
 */
public final class TimerContent implements Function2 {
    public final long id;
    public final Timer timer;
    public final Function0 modifier;
    public final Function3 onClick;
    public final int flags;

    public TimerContent(final long id, final Timer timer, final Function0 modifier, final Function3 onClick, final int flags) {
        super();
        this.id = id;
        this.timer = timer;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Bit 0x1 forces runningScreen to run on restart. The Integer argument is only
        // type-checked.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        ScreensKt.RunningScreen(this.id, this.timer, this.modifier, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
