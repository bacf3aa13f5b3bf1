/*
 * Replays a ComponentsKt.TopBar call for kind 0, passing the stored content and the flags with bit
 * 0x1 added. For every other kind, invoke draws nothing and leaves the Composer untouched. The
 * second invoke argument is ignored, and Unit is returned either way.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopBarContent implements Function2 {
    public final int kind;
    /**
     * Three-argument content handed to TopBar; it is never called here.
     */
    public final Function3 content;
    /**
     * Read only by the kind 0 branch.
     */
    public final int flags;

    /**
     * Constructor takes flags first, then kind. Kind 0 renders TopBar; any other value renders
     * nothing.
     */
    public TopBarContent(final int flags, final int kind, final Function3 content) {
        super();
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // kind selects which composable this shared content class renders
        switch (this.kind) {
            default: {
                break;
            }
            case 0: {
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                ComponentsKt.TopBar(this.content, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
