/*
 * Drives HomeActivity through Robolectric with the API served by ApiRule, and checks three things:
 * which tab screen sits inside the visible holder fragment, what the title bar shows, and how back
 * leaves. launch builds the activity from the same extras the app passes. holder and screen find
 * the primary holder fragment and the child it shows in flHolder. clickTab presses a tab, then
 * drains the main looper so fragment transactions commit before anything is asserted. The Rerun
 * screen requests its list as it opens, so a response is queued before every step that shows one;
 * none is queued for Live.
 */
package com.valrorel.workpointtvos.ui.home;

import static com.valrorel.workpointtvos.ui.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.valrorel.workpointtvos.ApiRule;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.ui.livestream.LiveStreamFragment;
import com.valrorel.workpointtvos.ui.rerun.RerunFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * A fresh MockWebServer for each test; api.host points at it while the test runs and is
     * cleared afterwards.
     */
    @Rule
    public final ApiRule api = new ApiRule();

    /** HomeActivity as HomeFragment (or the TV live entry) starts it. */
    public static HomeActivity launch(int tab, boolean fromTv) {
        // tab is a HomeMenu position such as HomeMenu.Rerun.getPosition(); fromTv true hides the
        // tab bar, as openingExtrasPickScreenAndTabBar checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_MENU_SELECTED, tab)
                .putExtra(HomeActivity.EXTRA_LIVE_STREAM_TV, fromTv);
        // setup() runs the activity through create, start, resume and visible, so the initial
        // tab's fragments are attached before it returns.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** The holder fragment on screen. */
    static Fragment holder(HomeActivity activity) {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Checks every fragment as it goes: the primary navigation fragment must be exactly the one in
     * flContainer that is not hidden, so a stale holder left visible fails here. It then returns
     * the tab screen held in that holder's flHolder.
     */
    static Fragment screen(HomeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertEquals(f == holder(activity), f.getId() == R.id.flContainer && !f.isHidden());
        }
        return holder(activity).getChildFragmentManager().findFragmentById(R.id.flHolder);
    }

    static void clickTab(HomeActivity activity, int position) {
        // The tab views are taken as children of tabLayout's first child and indexed by HomeMenu
        // position.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0);
        strip.getChildAt(position).performClick();
        // The click only queues the fragment change; idling runs it so that screen() sees the new
        // tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // J4
    @Test
    public void tabsSwitchScreenAndTitle() {
        HomeActivity activity = launch(HomeMenu.LiveStream.getPosition(), false);
        assertTrue(screen(activity) instanceof LiveStreamFragment);

        api.enqueue(200, "{\"data\":[]}");
        clickTab(activity, HomeMenu.Rerun.getPosition());
        Fragment rerun = holder(activity);
        assertTrue(screen(activity) instanceof RerunFragment);
        assertEquals("Rerun", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.imvTitleIcon).getVisibility());

        // Clicking the already selected Rerun tab again builds a new holder instead of keeping the
        // old one. That is why a second response is queued and assertNotSame compares identity.
        api.enqueue(200, "{\"data\":[]}");
        clickTab(activity, HomeMenu.Rerun.getPosition());
        assertNotSame(rerun, holder(activity));
        assertTrue(screen(activity) instanceof RerunFragment);

        // Returning to Live swaps the title text and brings back the title icon that was gone on
        // Rerun.
        clickTab(activity, HomeMenu.LiveStream.getPosition());
        assertTrue(screen(activity) instanceof LiveStreamFragment);
        assertEquals("Live", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imvTitleIcon).getVisibility());
    }

    // Opened on a tab, its screen and title show; opened from TV live, the tab bar is hidden.
    @Test
    public void openingExtrasPickScreenAndTabBar() {
        api.enqueue(200, "{\"data\":[]}");
        HomeActivity rerun = launch(HomeMenu.Rerun.getPosition(), false);
        assertTrue(screen(rerun) instanceof RerunFragment);
        assertEquals("Rerun", text(rerun.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(View.GONE, rerun.findViewById(R.id.imvTitleIcon).getVisibility());
        assertEquals(View.VISIBLE, rerun.findViewById(R.id.tabLayout).getVisibility());

        HomeActivity fromTv = launch(HomeMenu.LiveStream.getPosition(), true);
        assertTrue(screen(fromTv) instanceof LiveStreamFragment);
        assertEquals(View.GONE, fromTv.findViewById(R.id.tabLayout).getVisibility());
    }

    // Back from the holder pops the screen it opened, then leaves; the back key leaves a tab too.
    @Test
    public void backPopsOpenedScreenThenLeaves() {
        api.enqueue(200, "{\"data\":[]}");
        HomeActivity activity = launch(HomeMenu.Rerun.getPosition(), false);
        HolderFragment holder = (HolderFragment) holder(activity);
        // open pushes a plain Fragment over the Rerun screen; the idle lets it commit before the
        // first navigateBack pops it.
        holder.open(new Fragment());
        shadowOf(Looper.getMainLooper()).idle();
        holder.navigateBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof RerunFragment);
        assertFalse(activity.isFinishing());
        // With nothing left to pop, navigateBack finishes the activity, and isFinishing is read at
        // once without idling.
        holder.navigateBack();
        assertTrue(activity.isFinishing());

        api.enqueue(200, "{\"data\":[]}");
        // Touch mode is set before launch, so the BACK down/up pair is dispatched while no view
        // has focus and must still finish the activity.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a phone: no view holds focus
        HomeActivity rerun = launch(HomeMenu.Rerun.getPosition(), false);
        rerun.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        rerun.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(rerun.isFinishing());
    }
}
