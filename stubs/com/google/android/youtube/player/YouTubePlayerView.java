// Stand-in for the YouTube player API view, written for this project.
// Holds a plain in-memory player; no key check, no network.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private SimplePlayer player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports success at once on the caller's thread and ignores the developer key, unlike the
     * YouTube API, which checks the key through the YouTube service and may call
     * onInitializationFailure.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (player == null) {
            player = new SimplePlayer();
        }
        listener.onInitializationSuccess(this, player, false);
    }

    // Null until initialize() has run.
    public YouTubePlayer getPlayer() {
        return player;
    }

    private static class SimplePlayer implements YouTubePlayer {
        private String videoId;
        private boolean playing;
        private int positionMillis;

        @Override
        public void loadVideo(String id) {
            videoId = id;
            positionMillis = 0;
            playing = true;
        }

        @Override
        public void setPlayerStyle(PlayerStyle playerStyle) {
        }

        @Override
        public void play() {
            playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void seekRelativeMillis(int millis) {
            positionMillis = Math.max(0, positionMillis + millis);
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            return positionMillis;
        }

        @Override
        public String getVideoId() {
            return videoId;
        }
    }
}
