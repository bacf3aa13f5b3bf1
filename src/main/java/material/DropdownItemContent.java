/*
 * Composable body of a dropdown menu item row. When the composer does not skip, it provides a
 * content colour for the optional leading icon and then one for the text, each picked from
 * MenuItemColors by enabled. Every branch opens and closes a replace group with its own key. That
 * keeps the slot table in a stable shape whether or not an icon is present, so toggling the icon
 * replaces its group cleanly instead of shifting later slots.
 */
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.Function2;

import graphics.Color;

import kotlin.Unit;

public final class DropdownItemContent implements Function2 {
    public final Function2 leadingIcon;
    public final MenuItemColors colors;
    public final boolean enabled;
    public final Function2 text;

    public DropdownItemContent(Function2 leadingIcon, MenuItemColors colors, boolean enabled, Function2 text) {
        this.leadingIcon = leadingIcon;
        this.colors = colors;
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        // Skips when the low two bits of the flags equal 2 and skipping is allowed, reusing the
        // earlier output.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(865999929, intValue, -1,
                        "androidx.compose.material3.DropdownMenuItemContent.<anonymous>.<anonymous> (Menu.kt:450)");
            }
            boolean enabled = this.enabled;
            MenuItemColors colors = this.colors;
            Function2 leadingIcon = this.leadingIcon;
            // The leading icon, if any, and the text each get their own content color.
            if (leadingIcon != null) {
                composer.startReplaceGroup(-864613220);
                ProvidableCompositionLocal local = ContentColorKt.LocalContentColor;
                // For example, enabled false picks disabledLeadingIconColor; the raw long is
                // wrapped in Color before LocalContentColor provides it to the icon.
                long color = enabled ? colors.leadingIconColor : colors.disabledLeadingIconColor;
                CompositionLocalKt.CompositionLocalProvider(local.provides(new Color(color)),
                        ComposableLambdaKt.rememberComposableLambda(1241781204, true,
                                new LeadingIconContent(leadingIcon), composer, 54),
                        composer, ProvidedValue.$stable | 0x30);
                composer.endReplaceGroup();
            } else {
                // An empty group with a different key stands in for the icon, so both branches
                // leave a group at this position.
                composer.startReplaceGroup(-864293207);
                composer.endReplaceGroup();
            }
            ProvidableCompositionLocal local = ContentColorKt.LocalContentColor;
            // The text colour follows the same enabled rule, so a disabled item dims icon and text
            // together.
            long color = enabled ? colors.textColor : colors.disabledTextColor;
            // The text lambda also receives leadingIcon and is remembered under its own key across
            // recompositions.
            CompositionLocalKt.CompositionLocalProvider(local.provides(new Color(color)),
                    ComposableLambdaKt.rememberComposableLambda(-893579015, true,
                            new MenuItemTextContent(leadingIcon, text), composer, 54),
                    composer, ProvidedValue.$stable | 0x30);
            // Opened and closed empty on every pass, so the group count after the text stays
            // fixed.
            composer.startReplaceGroup(-863072055);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
