/*
 * Drives the launch by following intents. After the launch activity and any first-run dialog, the
 * newest activity's next started intent is opened in turn until one starts nothing. show() is the
 * single place that prints and saves, both for activities and for the dialog's window, and the
 * shots counter numbers the PNG files in capture order.
 */
package com.valsavex.ghgasfsdfa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lhyan.hsuxnwue.R;
import com.valsavex.ghgasfsdfa.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import server.ConfigServer;

/**
 * Starts the app the way a phone would (README: "Start"), not a test: the config server stand-in on
 * port 8080, the manifest's MAIN/LAUNCHER activity through the real App, then each screen it
 * opens; a first launch's consent is given as a person would. Every screen is printed (activity and
 * visible texts) and saved as a PNG under target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private int shots;

    @Test
    public void start() throws Exception {
        // Unlike TestSupport.server(), the port is fixed and the store is read from a file; the
        // finally stops the server even when a screen throws.
        ConfigServer server = new ConfigServer(8080, Paths.get("stubs/server/store.json"));
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = open(launch);
            // Only the latest dialog is checked, once, right after the launch screen, and it must
            // contain a view with the id agree.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(activity.getClass().getSimpleName() + " + " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                dialog.findViewById(R.id.agree).performClick();
            }
            Intent next;
            // getNextStartedActivity consumes the intent it returns, and only the newest activity
            // is asked, so the first screen that starts nothing ends the run.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = open(next);
                if (activity instanceof LauncherActivity) {
                    // Copied into an effectively final local so that the method reference can
                    // capture it, since activity is reassigned by the loop.
                    Activity launcher = activity;
                    TestSupport.runUntil(launcher::isFinishing);
                }
            }
        } finally {
            server.stop();
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The class is taken from the intent's component, so every intent followed here must name
        // its activity explicitly.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        TestSupport.idle(100);
        if (controller.get() instanceof MainActivity) {
            // paused as in the tests, so that the looper gets past the home page's floating icons
            controller.pause();
            TestSupport.idle(1500);
        }
        show(type.getSimpleName(), controller.get().getWindow().getDecorView());
        return controller.get();
    }

    private void show(String name, View root) throws IOException {
        System.out.println("== " + name);
        printTexts(root);
        // Each side is at least 1 because createBitmap rejects a zero width or height, which a
        // view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter leads the name, e.g. the third capture named "LauncherActivity + Dialog" is
        // saved as 3-LauncherActivity-Dialog.png.
        File file = new File("target/start/" + (++shots) + "-" + name.replace(" + ", "-") + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, since isShown() is false for every
        // descendant of a view that is not visible.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and line breaks become spaces, so each text stays on one output
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
