package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Each constructor fixes kind: the first sets 0 for customOffsetDialog, the second sets 1 for the
 * item builder. callback and argument are cast according to kind, so they must match the
 * constructor used.
 */
public final class ButtonContent implements v3.e_2 {
    public final int kind;
    public final int value;
    public final Object callback;
    public final Object argument;
    public final int flags;

    public ButtonContent(final int value, final v3.a_2 callback, final v3.c_2 argument, final int flags) {
        super();
        this.kind = 0;
        this.value = value;
        this.callback = callback;
        this.argument = argument;
        this.flags = flags;
    }

    public ButtonContent(final v.g_2 itemBuilder, final int value, final Object argument, final int flags) {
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
            // Handles kind 1, from the itemBuilder constructor. argument is passed through
            // untyped.
            default: {
                final v.g_2 itemBuilder = (v.g_2)this.callback;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                itemBuilder.a(this.value, this.argument, composer, updateChangedFlags);
                break;
            }
            // Kind 0 expects callback as v3.a_2 and argument as v3.c_2; anything else throws
            // ClassCastException.
            case 0: {
                final v3.a_2 action0 = (v3.a_2)this.callback;
                final v3.c_2 composableCallback = (v3.c_2)this.argument;
                final Composer composer2 = (Composer)o;
                ((Integer)o2).intValue();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                ScreensKt.customOffsetDialog(this.value, action0, composableCallback, composer2, updateChangedFlags2);
                break;
            }
        }
        return j3.o_2.a;
    }
}
