/*
 * Starts VideoActivity through its companion start method and builds the activity from the intent
 * that call recorded. It then checks that the stream VideoView received the given URL and was told
 * to start playing.
 */
package com.valrorel.workpointtvos.ui.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.VideoView;

import com.valrorel.workpointtvos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    // J14
    @Test
    public void playsGivenStream() {
        Application app = RuntimeEnvironment.getApplication();
        // start is called with the application as context, so the intent is recorded on the
        // application shadow rather than on an activity.
        VideoActivity.Companion.start(app, "http://127.0.0.1/live/stream.m3u8");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.streamVideoView));
        assertEquals("http://127.0.0.1/live/stream.m3u8", video.getVideoURIString());
        // START is the video view shadow's state for a view whose playback was started.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
