/*
 * Builds each vector icon once, when the class is first used, by handing IconFactory.create a
 * short name, one or more path strings and two further values. The icons are exposed as shared
 * static fields. The last four fields create no icons of their own; they point to existing ones so
 * callers can refer to icons by role.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.ImageVector;

import icons.IconFactory;

public abstract class Icons {
    public static final ImageVector bell = IconFactory.create("bell", new String[] { "M6,8a6,6 0 0 1 12,0c0,7 3,8 3,8H3s3,-1 3,-8", "M10,20a2,2 0 0 0 4,0" }, 0.0f, 12);
    /**
     * Reuses both of bell's path strings and adds a third, so the two icons differ by that one
     * path only.
     */
    public static final ImageVector bellOff = IconFactory.create("belloff", new String[] { "M6,8a6,6 0 0 1 12,0c0,7 3,8 3,8H3s3,-1 3,-8", "M10,20a2,2 0 0 0 4,0", "M3,3l18,18" }, 0.0f, 12);
    public static final ImageVector calendar = IconFactory.create("cal", new String[] { "M6.5,5h11a3,3 0 0 1 3,3v9a3,3 0 0 1 -3,3h-11a3,3 0 0 1 -3,-3v-9a3,3 0 0 1 3,-3z", "M3.5,10h17M8,3v4M16,3v4" }, 0.0f, 12);
    public static final ImageVector check = IconFactory.create("check", new String[] { "M5,12l5,5l9,-10" }, 2.4f, 8);
    public static final ImageVector clock = IconFactory.create("clk", new String[] { "M3,12a9,9 0 1,0 18,0a9,9 0 1,0 -18,0", "M12,7v5l3,2" }, 0.0f, 12);
    public static final ImageVector close = IconFactory.create("x", new String[] { "M6,6l12,12M18,6L6,18" }, 2.4f, 8);
    public static final ImageVector fullscreen = IconFactory.create("full", new String[] { "M4,9V4h5M20,9V4h-5M4,15v5h5M20,15v5h-5" }, 0.0f, 12);
    public static final ImageVector lock = IconFactory.create("lock", new String[] { "M7,11h10a2,2 0 0 1 2,2v5a2,2 0 0 1 -2,2h-10a2,2 0 0 1 -2,-2v-5a2,2 0 0 1 2,-2z", "M8,11V8a4,4 0 0 1 8,0v3" }, 0.0f, 12);
    public static final ImageVector mark = IconFactory.create("mark", new String[] { "M4,13a8,8 0 1,0 16,0a8,8 0 1,0 -16,0", "M12,9v4l2.5,2M9,2.5h6" }, 0.0f, 12);
    public static final ImageVector more = IconFactory.create("more", new String[] { "M12,5.5a0.6,0.6 0 1,0 0.01,0", "M12,12a0.6,0.6 0 1,0 0.01,0", "M12,18.5a0.6,0.6 0 1,0 0.01,0" }, 2.8f, 8);
    public static final ImageVector play = IconFactory.create("play", new String[] { "M8,5v14l11,-7z" }, 0.0f, 4);
    public static final ImageVector plus = IconFactory.create("plus", new String[] { "M12,4.5v15M4.5,12h15" }, 2.6f, 8);
    /**
     * Shares its first path string with mark; the two icons differ only in the second string.
     */
    public static final ImageVector stopwatch = IconFactory.create("sw", new String[] { "M4,13a8,8 0 1,0 16,0a8,8 0 1,0 -16,0", "M12,9v4l2,2M9,2h6" }, 0.0f, 12);
    /**
     * CalcStrip's now, meeting and alert icons, and the top bar's logo.
     */
    public static final ImageVector start = clock;
    /**
     * Same object as calendar, and likewise for start, result and logo with their sources. These
     * aliases must stay below the fields they copy, because static fields initialize top to bottom
     * and an earlier alias would read null.
     */
    public static final ImageVector end = calendar;
    public static final ImageVector result = bell;
    public static final ImageVector logo = mark;
}
