/*
 * Runs as a Robolectric test that builds the screen intent from system properties, resolves it to
 * an activity class and launches that activity through setup. When an activity or action is named,
 * consent, library setup and base data come first. After the main looper has run, it prints the
 * visible view tree and renders the window, and any dialog still showing, to PNG files. The
 * backend is stopped in finally either way.
 */
package com.belviren.idphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.utils.PrivacyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, points the app at it, opens the
 * manifest's launcher activity (or -Dstart.activity / -Dstart.action, with -Dstart.extra.* extras), prints what the screen shows
 * and saves PNGs of the window and of a showing dialog under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppTestSupport.server();
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            String name = System.getProperty("start.activity", "");
            String action = System.getProperty("start.action", "");
            // A name starting with "." gets the app's package name prepended; with neither
            // property set, the manifest's launch intent is used.
            Intent intent = !name.isEmpty()
                    ? new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name)
                    : !action.isEmpty() ? new Intent(action).setPackage(app.getPackageName())
                    : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Extras of the screen's intent: -Dstart.extra.NAME=text, -Dstart.intextra.NAME=5,
            // -Dstart.listextra.NAME=a,b (a string list).
            for (String key : System.getProperties().stringPropertyNames()) {
                String value = System.getProperty(key);
                if (key.startsWith("start.extra.")) {
                    // The substring lengths match the prefixes: "start.extra." has 12 characters,
                    // "start.intextra." 15 and "start.listextra." 16, so -Dstart.intextra.count=5
                    // puts the int 5 under "count".
                    intent.putExtra(key.substring(12), value);
                } else if (key.startsWith("start.intextra.")) {
                    // A value that is not an integer throws NumberFormatException and fails the
                    // run.
                    intent.putExtra(key.substring(15), Integer.parseInt(value));
                } else if (key.startsWith("start.listextra.")) {
                    // split drops trailing empty strings, so "a,b," gives [a, b].
                    intent.putStringArrayListExtra(key.substring(16),
                            new java.util.ArrayList<>(java.util.Arrays.asList(value.split(","))));
                }
            }
            // resolveActivity returns null when nothing matches the intent, and the run then fails
            // here.
            String activityName = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            if (!name.isEmpty() || !action.isEmpty()) {
                // A screen past the launcher: as after the launcher, consent is given and the
                // libraries and the app's base data are loaded.
                PrivacyUtils.agree();
                // Runs after agree and before loadAppData, which fetches from the server started
                // above.
                BaseApplication.getInstance().initLibraries();
                AppTestSupport.loadAppData();
            }
            // setup drives the activity through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(activityName).asSubclass(Activity.class), intent).setup().get();
            // Twenty rounds advance the main looper by 100 ms each, 2 s in all, with short real
            // sleeps so background threads can post back.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            System.out.println("== " + activityName);
            print(activity.getWindow().getDecorView(), "");
            save(activity.getWindow().getDecorView(), "target/screen.png");
            // Only the most recent dialog is checked, and only while it is showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "");
                save(dialog.getWindow().getDecorView(), "target/dialog.png");
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // GONE and INVISIBLE views are left out together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each level is indented two more spaces; a line reads, for example, TextView #title
        // "Hello".
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // An id with no resource entry, such as a generated one, throws, and the number is
            // printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private static void save(View view, String path) throws Exception {
        // createBitmap rejects a zero size, so a view that is not laid out is saved as a 1x1
        // image.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target when it is missing.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path + " (" + width + "x" + height + ")");
    }
}
