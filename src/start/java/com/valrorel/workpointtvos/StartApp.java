package com.valrorel.workpointtvos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrorel.workpointtvos.ui.splashscreen.SplashScreenActivity;

import apistub.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in Robolectric from its launcher, the way a device starts it, against
 * the API stand-in server (stubs/apistub) on a free loopback port. MainApplication starts, then
 * SplashScreenActivity, then the activity it opens after its delay (MainTVActivity with -Dtv=true).
 * Prints the texts on that screen and writes a PNG of it under target/. Not part of the test run:
 * mvn -q test -Dtest=StartApp [-Dtv=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port. api.host is set before any activity is built,
        // so the app's first requests already go to this server.
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
        boolean tv = Boolean.getBoolean("tv");
        if (tv) {
            // UI mode must be switched before the splash is built, so the app is already in
            // television mode when it chooses its next screen.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                    .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        }
        try {
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // Moves the main looper's clock 1.7 s ahead so the splash's delayed start runs. If the
            // splash waits longer, next is null and the line below throws NullPointerException.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Splash opened " + next.getComponent().getClassName());

            // Built from the splash's own intent, so its extras reach the next screen as the app
            // sent them.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Lets the requests to the stand-in server come back and the screen settle.
            for (int i = 0; i < 20; i++) {
                // The real sleep lets background threads post their answers, and idleFor then runs
                // them. 20 rounds give about 2 s of each.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = screen.getWindow().getDecorView();
            printTexts(root);

            // The size comes from the w960dp-h540dp qualifiers. createBitmap throws if the decor
            // view was never laid out and has a width or height of 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // target must already exist, or FileOutputStream throws FileNotFoundException.
            File png = new File("target", tv ? "start-tv.png" : "start-phone.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot written to " + png.getAbsolutePath());
        } finally {
            // Runs in finally, so the port is released even when a step above throws.
            server.stop();
        }
    }

    /**
     * Walks depth first and skips whole subtrees that are not shown, so hidden tabs and screens
     * print nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
