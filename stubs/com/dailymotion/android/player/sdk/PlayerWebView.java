// Stand-in for the Dailymotion player view, written for this project.
// A plain player that keeps its state and reports events to the listener.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;

public class PlayerWebView extends WebView {

    public interface EventListener {
        void onEvent(String event, HashMap<String, String> params);
    }

    private EventListener eventListener;
    private String videoId;
    private boolean paused = true;
    private boolean fullscreenButton;

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setIsWebContentsDebuggingEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /**
     * In this stub load() starts playing at once and posts apiready and playing without loading
     * anything, unlike the Dailymotion SDK, whose events come from the player page in the web
     * view.
     */
    public void load(String id) {
        videoId = id;
        paused = false;
        report("apiready");
        report("playing");
    }

    public void play() {
        paused = false;
        report("play");
        report("playing");
    }

    public void pause() {
        paused = true;
        report("pause");
    }

    public void showControls(boolean show) {
    }

    public void setFullscreenButton(boolean fullscreen) {
        fullscreenButton = fullscreen;
    }

    public boolean getVideoPaused() {
        return paused;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isFullscreenButton() {
        return fullscreenButton;
    }

    // Events go out on the main thread, read the listener at delivery time.
    private void report(final String event) {
        post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onEvent(event, new HashMap<String, String>());
                }
            }
        });
    }
}
