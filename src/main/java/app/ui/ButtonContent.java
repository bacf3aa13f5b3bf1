/*
 * Adapts two unrelated composable calls to one Function2 so the runtime can replay them with a
 * Composer: kind 0 reissues ScreensKt.CustomOffsetDialog, and any other kind reissues
 * LazyLayoutItemProvider.Item. Each instance holds only one call's arguments plus its change
 * flags. invoke casts them back, sets bit 0x1 on the flags, calls the target and returns Unit. The
 * second invoke argument is ignored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each constructor fixes kind: the first sets 0 for CustomOffsetDialog, the second sets 1 for the
 * item builder. callback and argument are cast according to kind, so they must match the
 * constructor used.
 */
public final class ButtonContent implements Function2 {
    public final int kind;
    /**
     * Passed first in both branches: the dialog's int argument for kind 0, and the item index for
     * kind 1.
     */
    public final int value;
    public final Object callback;
    public final Object argument;
    /**
     * Change flags of the captured call; invoke sets bit 0x1 and passes the result through
     * updateChangedFlags before using it.
     */
    public final int flags;

    public ButtonContent(final int value, final Function0 callback, final Function1 argument, final int flags) {
        super();
        this.kind = 0;
        this.value = value;
        this.callback = callback;
        this.argument = argument;
        this.flags = flags;
    }

    public ButtonContent(final LazyLayoutItemProvider itemBuilder, final int value, final Object argument, final int flags) {
        super();
        this.kind = 1;
        this.callback = itemBuilder;
        this.value = value;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            // Reached by every kind except 0, so it relies on the second constructor having stored
            // a LazyLayoutItemProvider in callback.
            default: {
                final LazyLayoutItemProvider itemBuilder = (LazyLayoutItemProvider)this.callback;
                final Composer composer = (Composer)o;
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                itemBuilder.Item(this.value, this.argument, composer, updateChangedFlags);
                break;
            }
            // Kind 0 expects callback as Function0 and argument as Function1; anything else throws
            // ClassCastException.
            case 0: {
                final Function0 onDismiss = (Function0)this.callback;
                final Function1 onPick = (Function1)this.argument;
                final Composer composer2 = (Composer)o;
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                ScreensKt.CustomOffsetDialog(this.value, onDismiss, onPick, composer2, updateChangedFlags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
