/*
 * Restart closure for a menu item: it holds every argument of one call so the composer can re-run
 * that call on its own. invoke takes the composer as its first argument and ignores the second. It
 * then calls the matching menu item function with the stored fields. Before updateChangedFlags,
 * the stored changed mask is ORed with 1, which marks the re-run as forced rather than skippable.
 */
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Function0;
import functions.Function2;

import kotlin.Unit;

import layout.PaddingValues;

import ui.Modifier;

/**
 * Recomposes a menu item: kind 0 through DropdownMenuItem, any other kind through
 * DropdownMenuItemContent.
 */
public final class ComposableDispatcher implements Function2 {
    public final int kind;
    public final Function2 text;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function2 leadingIcon;
    public final boolean enabled;
    public final MenuItemColors colors;
    public final PaddingValues contentPadding;
    /**
     * The caller's original change bitmask, replayed unchanged on every restart.
     */
    public final int changed;

    public ComposableDispatcher(Function2 text, Function0 onClick, Modifier modifier, Function2 leadingIcon,
            boolean enabled, MenuItemColors colors, PaddingValues contentPadding, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.leadingIcon = leadingIcon;
        this.enabled = enabled;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) o1;
                    // Both branches rebuild the flags the same way; only the function they call
                    // differs.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AndroidMenu_androidKt.DropdownMenuItem(text, onClick, modifier, leadingIcon, enabled, colors,
                            contentPadding, composer, updateChangedFlags);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) o1;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    MenuKt.DropdownMenuItemContent(text, onClick, modifier, leadingIcon, enabled, colors,
                            contentPadding, composer, updateChangedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
