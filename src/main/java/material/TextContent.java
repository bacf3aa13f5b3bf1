/*
 * Restart closure for a Text call. It stores every argument of one call, together with the
 * caller's two change bitmasks and its defaults mask. invoke takes the composer from its first
 * argument, ignores the second, and re-issues the same Text call.
 */
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import font.FontSetting;

import functions.Function2;

import kotlin.Unit;

import style.TextAppearance;

import text.TextStyle;

import ui.Modifier;

public final class TextContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final FontSetting font;
    public final long letterSpacing;
    public final TextAppearance appearance;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final TextStyle style;
    public final int changed;
    public final int changed1;
    /**
     * Bitmask of the parameters that took their default values; replayed as stored.
     */
    public final int defaults;

    public TextContent(String text, Modifier modifier, long color, long fontSize, FontSetting font,
            long letterSpacing, TextAppearance appearance, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, TextStyle style, int changed, int changed1, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.font = font;
        this.letterSpacing = letterSpacing;
        this.appearance = appearance;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // Only the first mask gets bit 0 set, marking the re-run as forced; the second is updated
        // without it, and defaults passes through untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        TextKt.Text(this.text, modifier, color, fontSize, font, letterSpacing, appearance, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, updateChangedFlags, updateChangedFlags1, defaults);
        return Unit.INSTANCE;
    }
}
