/*
 * Restart block for PermissionBanner. It keeps the banner's three flags, its click handler and the
 * changed bitmask from the first run. Compose calls invoke with a Composer to draw the banner
 * again. The second argument is ignored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for PermissionBanner. Every kind value makes the same call with the three
 * captured flags and onClick.
 */
public final class PermissionBannerContent implements Function2 {
    public final int kind;
    public final boolean notifications;
    public final boolean fullScreen;
    public final boolean exact;
    public final Function0 onClick;
    /**
     * This is the changed bitmask of the first call, and every restart reuses it.
     */
    public final int flags;

    /**
     * The argument order differs from the field order: kind comes last and flags second to last.
     */
    public PermissionBannerContent(final boolean notifications, final boolean fullScreen, final boolean exact, final Function0 onClick, final int flags, final int kind) {
        super();
        this.kind = kind;
        this.notifications = notifications;
        this.fullScreen = fullScreen;
        this.exact = exact;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Both branches make the same call, so kind has no effect on what is drawn.
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)o;
                // Bit 0x1 forces the banner to run rather than skip when this scope is
                // invalidated.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                ScreensKt.PermissionBanner(this.notifications, this.fullScreen, this.exact, this.onClick, composer, updateChangedFlags);
                break;
            }
            case 0: {
                final Composer composer2 = (Composer)o;
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                ScreensKt.PermissionBanner(this.notifications, this.fullScreen, this.exact, this.onClick, composer2, updateChangedFlags2);
                break;
            }
        }
        // Unit is returned because this raw Function2 must return an Object.
        return Unit.INSTANCE;
    }
}
