/*
 * Opens the YouTube player activity for a short link and checks remote-control and media-key
 * handling. The key helper sends a key down and then a key up, like one press on a remote. The
 * player object is read from the activity's player view, so each assertion sees the state that the
 * key handling changed.
 */
package com.valrorel.workpointtvos.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.KeyEvent;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.valrorel.workpointtvos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {

    private YoutubeActivity activity;
    private YouTubePlayer player;

    @Before
    public void openPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        YoutubeActivity.Companion.start(app, "https://youtu.be/demo1010001");
        activity = Robolectric.buildActivity(YoutubeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Kept in a field so both tests can inspect the playback state and position after each key
        // press.
        player = ((YouTubePlayerView) activity.findViewById(R.id.youtubePlayer)).getPlayer();
    }

    /**
     * Both the down and the up event are dispatched, so the test passes whichever of the two
     * events the activity acts on.
     */
    private void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    // J13
    @Test
    public void playsLinkAndAnswersRemoteKeys() {
        // The video id is the last path segment of the short link, and playback starts without any
        // key press.
        assertEquals("demo1010001", player.getVideoId());
        assertTrue(player.isPlaying());

        // The centre key toggles playback: the first press pauses, the second resumes.
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(player.isPlaying());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(player.isPlaying());

        // Each right press moves 10000 ms forward and each left press moves 10000 ms back: 0
        // becomes 10000, then 20000, and the left press brings it back to 10000.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(20000, player.getCurrentTimeMillis());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(10000, player.getCurrentTimeMillis());
    }

    // Play only starts, pause only stops, play/pause toggles.
    @Test
    public void mediaKeysPlayAndPause() {
        // Play while already playing keeps playing, and a second pause leaves playback paused
        // rather than toggling it.
        key(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(player.isPlaying());
        key(KeyEvent.KEYCODE_MEDIA_PAUSE);
        key(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(player.isPlaying());
        // Only the play/pause key toggles, here from paused back to playing.
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(player.isPlaying());
    }
}
