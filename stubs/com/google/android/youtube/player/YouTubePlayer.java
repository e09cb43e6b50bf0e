// Stand-in for the YouTube player API player interface, written for this project.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * Only MINIMAL here; the YouTube API's PlayerStyle also has DEFAULT and CHROMELESS.
     */
    enum PlayerStyle { MINIMAL }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    void play();

    void pause();

    void seekRelativeMillis(int millis);

    boolean isPlaying();

    int getCurrentTimeMillis();

    String getVideoId();
}
