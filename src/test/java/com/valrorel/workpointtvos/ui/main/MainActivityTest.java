/*
 * Tests MainActivity's side menu and supplies helpers that other screen tests share. shown finds
 * the single visible fragment in frameContainer, and open launches the activity and returns the
 * view of the screen a menu button leads to. text reads a TextView by id. Fragments outside
 * frameContainer are ignored.
 */
package com.valrorel.workpointtvos.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.ui.home.HomeFragment;
import com.valrorel.workpointtvos.ui.search.SearchFragment;
import com.valrorel.workpointtvos.ui.setting.SettingFragment;
import com.valrorel.workpointtvos.ui.update.UpdateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final ApiRule api = new ApiRule();

    /** The one fragment MainActivity shows (Glide adds fragments of its own, outside the container). */
    public static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameContainer && !f.isHidden()) {
                // A second unhidden fragment in frameContainer fails the test here instead of
                // letting the loop return whichever came last.
                assertNull("one fragment shown", visible);
                visible = f;
            }
        }
        // Null when no fragment in the container is visible.
        return visible;
    }

    /** Launches MainActivity, clicks a side-menu button and returns the view of the screen shown. */
    public static View open(int button) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        // Idling commits the fragment change the click queued, so getView is read from the new
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity).getView();
    }

    public static String text(View parent, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if no view with that id is found under parent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // J2
    @Test
    public void sideMenuSwitchesFragmentAndSelection() {
        // One response, an empty JSON array, is queued for a request made while the menu screens
        // are shown.
        api.enqueue(200, "[]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomeFragment);
        int[] buttons = {R.id.btnHome, R.id.btnUpdate, R.id.btnSearch, R.id.btnSetting};
        Class<?>[] screens = {HomeFragment.class, UpdateFragment.class, SearchFragment.class, SettingFragment.class};
        // The order 1, 2, 3, 0 visits every other screen before going back to Home, so the last
        // step checks returning to a screen already shown. After each click exactly one button is
        // selected.
        for (int i : new int[] {1, 2, 3, 0}) {
            activity.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(shown(activity)));
            for (int b = 0; b < buttons.length; b++) {
                assertEquals(b == i, activity.findViewById(buttons[b]).isSelected());
            }
        }
    }
}
