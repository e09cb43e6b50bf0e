/*
 * Exercises the Live tab's key handling against the PlayerWebView and title bar of HomeActivity
 * opened on LiveStream. Each test first opens the tab and lets the main looper run a few rounds.
 * key sends a down/up pair through the activity, and each effect is awaited with waitFor because
 * it is not in place at dispatch. Title bar visibility shows the fullscreen state: gone while
 * fullscreen, visible otherwise.
 */
package com.valrorel.workpointtvos.ui.livestream;

import static com.valrorel.workpointtvos.ApiRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.dailymotion.android.player.sdk.PlayerWebView;
import com.valrorel.workpointtvos.R;
import com.valrorel.workpointtvos.ui.home.HomeActivity;
import com.valrorel.workpointtvos.ui.home.HomeActivityTest;
import com.valrorel.workpointtvos.ui.home.HomeMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveStreamFragmentTest {

    private HomeActivity activity;
    private PlayerWebView player;
    private View titleBar;

    @Before
    public void openLiveTab() {
        activity = HomeActivityTest.launch(HomeMenu.LiveStream.getPosition(), false);
        player = activity.findViewById(R.id.streamVideoView);
        titleBar = activity.findViewById(R.id.clTitleBar);
        int[] rounds = {0};
        // The condition turns true on its third call, so this just runs three idle rounds with two
        // 50 ms sleeps between them before any key is sent.
        waitFor(() -> ++rounds[0] == 3); // the presenter subscribes to RxBus on an io thread
    }

    private void key(int keyCode) {
        // Both ACTION_DOWN and ACTION_UP are sent, so a handler acting on either edge sees the
        // key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    // J5
    @Test
    public void centreKeyTogglesFullscreen() {
        // With no key pressed yet, the video id is already set and the player is not paused.
        assertEquals("x6g9qjj", player.getVideoId());
        assertFalse(player.getVideoPaused());

        key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> titleBar.getVisibility() == View.GONE);
        assertTrue(player.isFullscreenButton());

        key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> titleBar.getVisibility() == View.VISIBLE);
        assertFalse(player.isFullscreenButton());
    }

    // Back leaves fullscreen first and closes the screen only outside fullscreen.
    @Test
    public void backLeavesFullscreenThenCloses() {
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> titleBar.getVisibility() == View.GONE);

        key(KeyEvent.KEYCODE_BACK);
        waitFor(() -> titleBar.getVisibility() == View.VISIBLE);
        assertFalse(player.isFullscreenButton());
        assertFalse(activity.isFinishing());

        key(KeyEvent.KEYCODE_BACK);
        waitFor(activity::isFinishing);
    }

    // Play/pause keys drive the player; the centre key does nothing while paused.
    @Test
    public void playPauseKeysDriveThePlayer() {
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        waitFor(player::getVideoPaused);

        // The title bar check after MEDIA_PLAY resumes is what proves this centre press had no
        // effect.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        key(KeyEvent.KEYCODE_MEDIA_PLAY);
        waitFor(() -> !player.getVideoPaused());
        assertEquals(View.VISIBLE, titleBar.getVisibility());

        // MEDIA_PAUSE and MEDIA_PLAY_PAUSE are checked as separate keys: the toggle here resumes
        // from a pause set by the dedicated key.
        key(KeyEvent.KEYCODE_MEDIA_PAUSE);
        waitFor(player::getVideoPaused);
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        waitFor(() -> !player.getVideoPaused());
    }
}
