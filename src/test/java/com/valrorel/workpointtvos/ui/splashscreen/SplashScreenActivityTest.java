/*
 * Checks that the splash screen waits before leaving, and which main screen it then starts. The
 * phone main screen is chosen by default and the TV main screen when the UI mode is television.
 * Time only moves when the main looper shadow is told to advance it, which makes the delay
 * measurable to the millisecond.
 */
package com.valrorel.workpointtvos.ui.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Looper;

import com.valrorel.workpointtvos.ui.main.MainActivity;
import com.valrorel.workpointtvos.uitv.main.MainTVActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Moves the paused main looper's clock forward by millis and runs every task that falls due
     * within that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensPhoneMainScreenAfterDelay() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Nothing has started at 1600 ms, but an activity has started by 1700 ms, so the splash
        // delay lies above 1600 ms and at most at 1700 ms.
        idle(1600);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensTvMainScreenInTelevisionMode() {
        // The television mode is set before the activity is built, so the splash screen already
        // sees it when it decides which screen to open.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(1700);
        assertEquals(MainTVActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
