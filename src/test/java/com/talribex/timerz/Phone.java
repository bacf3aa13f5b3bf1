/*
 * Drives the app as a scripted phone session under Robolectric. run reads a start screen and a
 * semicolon-separated step list from system properties, then taps, long-presses, goes back or lets
 * time pass. After each step it prints the on-screen texts and saves a PNG of the top activity.
 * The activity back stack is kept by hand in stack: launch pushes, and sync starts what the app
 * asked for and pops finished activities. Screen queries read Compose semantics trees from the
 * window roots and skip windows of activities below the top. The main looper advances only through
 * idle, so each step calls idle or sync to let queued work run.
 */
package com.talribex.timerz;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.os.*;
import android.view.*;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.*;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;
import java.io.*;
import java.time.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** The app on a phone: -Dphone.start=main|alert|boot -Dphone.steps='tap:TEXT;long:TEXT;back;wait:N'. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// instrumented app packages read Robolectric's clock, so wait:N moves the app's System.currentTimeMillis() too
@Config(qualifiers = "w411dp-h891dp-xhdpi", instrumentedPackages = {"com.talribex.timerz", "app.ui"})
public class Phone {
    static final String PKG = "com.talribex.timerz";
    // The head is the topmost activity, because push adds at the front and peek reads from there.
    static final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        String start = System.getProperty("phone.start", "main"), steps = System.getProperty("phone.steps", "");
        stack.clear();
        ShadowChoreographer.setPaused(true); // frames follow the clock; unpaused, each frame would add 15 ms
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // Clears screenshots from earlier runs so only this run's phone-NN.png files remain.
        for (File f : new File("target").listFiles((d, n) -> n.startsWith("phone-"))) f.delete();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false); // new install, Android 13+: off until granted
        // The boot start delivers the boot broadcast before any activity exists, then opens the
        // main screen as usual.
        if (start.equals("boot")) {
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClassName(app, PKG + ".alarm.BootReceiver"));
            sync();
        }
        launch(new Intent().setClassName(app, PKG + (start.equals("alert") ? ".ui.AlertActivity" : ".ui.MainActivity")));
        idle(400);
        sync();
        int n = 0;
        // Frame 00 is the start screen. Each later step takes the next number, which also names
        // its screenshot.
        show(n++, start);
        for (String step : steps.split(";")) {
            if ((step = step.strip()).isEmpty()) continue;
            // For a step without a colon, indexOf gives -1 and arg is the whole step, which back
            // ignores.
            String arg = step.substring(step.indexOf(':') + 1);
            // A tap holds the press for 100 ms and a long press for 1000 ms.
            if (step.startsWith("tap:")) touch(arg, 100);
            else if (step.startsWith("long:")) touch(arg, 1000);
            else if (step.equals("back")) { top().onBackPressed(); idle(300); sync(); }
            else if (step.startsWith("wait:")) passSeconds(Integer.parseInt(arg.trim()));
            else throw new IllegalArgumentException("unknown step " + step);
            show(n++, step);
        }
    }

    /** Lets n seconds pass: clock and main looper, due alarms fired, activities the app started shown. */
    public static void passSeconds(int n) {
        ShadowAlarmManager am = shadowOf(ApplicationProvider.getApplicationContext().getSystemService(AlarmManager.class));
        for (int i = 0; i < n; i++) {
            idle(1000);
            // The loop runs over a copy so that alarms armed or cancelled while one fires do not
            // disturb the iteration.
            for (ShadowAlarmManager.ScheduledAlarm a : new ArrayList<>(am.getScheduledAlarms())) {
                boolean rtc = a.getType() == AlarmManager.RTC || a.getType() == AlarmManager.RTC_WAKEUP;
                // Wall-clock alarms compare against the later of the two millisecond clocks. Other
                // alarm types use elapsed realtime.
                long now = rtc ? Math.max(System.currentTimeMillis(), ShadowSystem.currentTimeMillis()) : SystemClock.elapsedRealtime();
                // An alarm due at or before now fires. One due later waits for a following second
                // of the loop.
                if (a.getTriggerAtMs() <= now) am.fireAlarm(a);
            }
            sync();
        }
    }

    /** Texts, [content descriptions] and edit texts of the compose roots on screen, unmerged tree order. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : composeViews()) walk(root(v), out, null);
        return out;
    }

    public static Activity top() { return stack.isEmpty() ? null : stack.peek().get(); }

    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** Shows the activities the app started, names the other screens asked for, and drops the finished ones, as the system would. */
    public static void sync() {
        idle(0);
        // Intents for this package are launched onto the stack. Any other started intent is only
        // printed, by its action.
        for (Intent i; (i = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(PKG)) launch(i);
            else System.out.println("phone    opens " + i.getAction());
        // Finished activities are torn down from the top, and each newly uncovered one resumes.
        // This repeats until the top is still running or the stack is empty.
        while (top() != null && top().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (top() != null) stack.peek().resume();
        }
    }

    static void launch(Intent i) {
        try {
            Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            // A second start of the class already on top hands the intent to that instance instead
            // of stacking a copy.
            if (top() != null && top().getClass() == c) stack.peek().newIntent(i);
            else {
                if (top() != null) stack.peek().pause();
                stack.push(Robolectric.buildActivity(c, i).setup());
            }
            idle(100);
        } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }

    /** Touches the centre of the first node whose text or content description is t, for ms milliseconds. */
    public static void touch(String t, long ms) {
        for (View v : composeViews()) {
            SemanticsNode hit = walk(root(v), new ArrayList<>(), t);
            if (hit == null) continue;
            var b = hit.getBoundsInWindow();
            // The touch point is the centre of the bounds, so bounds from 100 to 300 give x 200.
            float x = (b.getLeft() + b.getRight()) / 2, y = (b.getTop() + b.getBottom()) / 2;
            long down = SystemClock.uptimeMillis();
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            idle(ms);
            // The up event reuses the down time so both form one gesture. Its event time is later
            // by the hold.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            idle(300);
            sync();
            return;
        }
        // On failure, every text on screen is listed to show what could have been touched.
        throw new AssertionError("nothing on screen says '" + t + "': " + texts());
    }

    static List<View> composeViews() {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) {
            View r = g.getRootView(name);
            Context c = r.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper w) c = w.getBaseContext();
            boolean hidden = c instanceof Activity && c != top();
            // A decor view of any stacked activity other than the top is hidden too, even when its
            // context did not resolve to that activity.
            for (var a : stack) hidden |= a.get() != top() && a.get().getWindow().getDecorView() == r;
            if (!hidden) find(r, out);
        }
        return out;
    }

    static void find(View v, List<View> out) { // compose roots: AndroidComposeView implements ViewRootForTest
        if (v instanceof ViewRootForTest) out.add(v);
        else if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), out);
    }

    static SemanticsNode root(View v) { return ((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(); }

    static SemanticsNode walk(SemanticsNode n, List<String> out, String want) {
        SemanticsConfiguration c = n.getConfig();
        SemanticsProperties p = SemanticsProperties.INSTANCE;
        // from marks where this node's own entries begin, so only they are compared with want and
        // not texts gathered earlier.
        int from = out.size();
        if (c.contains(p.getText())) for (AnnotatedString s : c.get(p.getText())) out.add(s.getText());
        if (c.contains(p.getEditableText())) out.add(c.get(p.getEditableText()).getText());
        if (c.contains(p.getContentDescription())) for (String s : c.get(p.getContentDescription())) out.add("[" + s + "]");
        // With want null no entry matches, so the walk visits and collects the whole tree.
        for (String s : out.subList(from, out.size())) if (s.equals(want) || s.equals("[" + want + "]")) return n;
        for (SemanticsNode k : n.getChildren()) {
            SemanticsNode hit = walk(k, out, want);
            if (hit != null) return hit;
        }
        return null;
    }

    static void show(int n, String step) throws Exception {
        // Each frame gets one line: its two-digit number, the step padded to ten characters, then
        // the texts joined by bars.
        System.out.printf("phone %02d %-10s | %s%n", n, step, String.join(" | ", texts()));
        Activity a = top();
        if (a == null) { System.out.println("phone    (no activity left)"); return; }
        View d = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(bmp));
        // The file name carries the same number as the printed line.
        try (var o = new FileOutputStream(String.format("target/phone-%02d.png", n))) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
