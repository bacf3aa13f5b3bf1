/*
 * Restart closure for DropdownMenu: it stores every argument of one call, including the two change
 * bitmasks, so the composer can re-run that call by itself. invoke takes the composer from its
 * first argument, ignores the second, and calls DropdownMenu with the stored fields in their
 * original order.
 */
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import foundation.ScrollState;

import functions.Function0;
import functions.Function2;
import functions.Function3;

import graphics.Shape;

import kotlin.Unit;

import ui.Modifier;

import window.PopupProperties;

public final class MenuItemInvoker implements Function2 {
    public final boolean expanded;
    public final Function0 onDismissRequest;
    public final Modifier modifier;
    public final long offset;
    public final ScrollState scrollState;
    public final PopupProperties properties;
    public final Shape shape;
    public final long containerColor;
    public final float tonalElevation;
    public final float shadowElevation;
    public final Function3 content;
    /**
     * changed and changed1 are the caller's original bitmasks, replayed on every restart; Compose
     * splits change flags across two ints when a call has this many parameters.
     */
    public final int changed;
    public final int changed1;

    public MenuItemInvoker(boolean expanded, Function0 onDismissRequest, Modifier modifier, long offset,
            ScrollState scrollState, PopupProperties properties, Shape shape, long containerColor,
            float tonalElevation, float shadowElevation, Function3 content, int changed, int changed1) {
        this.expanded = expanded;
        this.onDismissRequest = onDismissRequest;
        this.modifier = modifier;
        this.offset = offset;
        this.scrollState = scrollState;
        this.properties = properties;
        this.shape = shape;
        this.containerColor = containerColor;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // Only the first mask gets bit 0 set before updateChangedFlags, marking the re-run as
        // forced; the second mask is updated without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        AndroidMenu_androidKt.DropdownMenu(this.expanded, onDismissRequest, modifier, offset, scrollState, properties,
                shape, containerColor, tonalElevation, shadowElevation, content, composer, updateChangedFlags,
                updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
