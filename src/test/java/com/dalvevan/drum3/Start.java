/*
 * Hosts one activity under Robolectric with native graphics, to be run by hand. It picks the
 * activity from the "activity" system property or from the package's launch intent, and brings it
 * up to visible. It then waits up to about five seconds for a thread named update-check to end and
 * drains the main looper. Finally it prints the view tree, saves a PNG of the decor view, and
 * prints the tree of each dialog still showing. print walks the tree depth first and skips any
 * invisible view together with its children.
 */
package com.dalvevan.drum3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric hosts the app. It launches the manifest's launcher
 * activity, or the one named by -Dactivity (a class name, taken in com.dalvevan.drum3),
 * through create, start and resume, prints the views on its screen and writes a PNG screenshot of
 * the window to target/, then prints the dialogs shown over it. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // A missing or empty property falls back to the manifest's launcher activity.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            String app = RuntimeEnvironment.getApplication().getPackageName();
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        } else {
            // Worked example: -Dactivity=Game becomes com.dalvevan.drum3.Game, while a name
            // already starting with the package is kept as is; a class in a subpackage needs that
            // part too, as in Lainnya.Lainnya.
            String className = name.startsWith("com.dalvevan.drum3.") ? name : "com.dalvevan.drum3." + name;
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view is laid out with a size before it is
        // drawn.
        Activity activity = Robolectric.buildActivity(type, intent).create().start().resume().visible().get();
        // Lets the background update check answer.
        for (int i = 0; i < 250 && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().equals("update-check")); i++) {
            // Checks every 20 ms for at most 250 rounds, about five seconds, and stops early once
            // no live thread has that name.
            Thread.sleep(20);
        }
        // Draining the main looper afterwards runs whatever that thread posted back.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + type.getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        print(root, "  ");

        // Sized from the decor view; createBitmap throws if either width or height is zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File file = new File("target", "screen-" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        // ShadowDialog keeps every dialog shown during the run, including dismissed ones, so only
        // those still showing are printed.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog over the screen:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        // Coordinates are taken on screen, so each printed position is absolute rather than
        // relative to the parent.
        view.getLocationOnScreen(at);
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" @").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // An id that the framework made up has no name.
            }
        }
        // Only non-empty text is printed, in double quotes.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // A finished line reads: indent, class name, optional " @id" and quoted text, then " at
        // x,y size wxh".
        line.append(" at ").append(at[0]).append(',').append(at[1])
                .append(" size ").append(view.getWidth()).append('x').append(view.getHeight());
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
