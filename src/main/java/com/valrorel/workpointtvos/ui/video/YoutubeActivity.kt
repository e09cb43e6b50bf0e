/*
 * Plays a YouTube video whose url is passed through start(), and maps remote-control and media
 * keys to player actions. onCreate reads the url and begins player initialization. The YouTube
 * library then calls onInitializationSuccess, which stores the player and loads the video.
 * dispatchKeyEvent sends key-up events to playPause, play, pause, forward and backward. These act
 * on the stored player and keep isPlaying in step with the last play or pause request.
 */
package com.valrorel.workpointtvos.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.google.android.youtube.player.YouTubePlayer
import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.YouTubeFailureRecoveryActivity
import com.valrorel.workpointtvos.utils.YoutubeLinkUtils

import kotlinx.android.synthetic.main.activity_youtube.*

class YoutubeActivity : YouTubeFailureRecoveryActivity() {

    private var youtubeUrl: String = ""
    // Records whether play or pause was last requested; it is kept locally and never read back
    // from the player.
    private var isPlaying = false
    // Stays null until onInitializationSuccess runs, so key actions before then reach no player.
    private var player: YouTubePlayer? = null

    companion object {
        fun start(context: Context, youtubeUrl: String) {
            val intent = Intent(context, YoutubeActivity::class.java)
            intent.putExtra(YoutubeActivity::class.java.simpleName, youtubeUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube)

        bindUI()
        setupUI()
    }

    private fun bindUI() {
        // The url has to be stored before initialize() so that it is ready when the success
        // callback loads the video.
        youtubeUrl = intent.getStringExtra(YoutubeActivity::class.java.simpleName)
        youtubePlayer.initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        this.player = player
        // When the player is restored, the video is not reloaded and isPlaying keeps its false
        // default, so the first center or play-pause key calls play().
        if (!wasRestored) {
            player?.loadVideo(YoutubeLinkUtils.getYoutubeId(youtubeUrl))
            player?.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
            isPlaying = true
        }
    }

    override fun getYouTubePlayerProvider(): YouTubePlayer.Provider {
        return youtubePlayer
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-up events trigger actions. Handled keys return false, unhandled key-ups go
        // through super.dispatchKeyEvent, and key-down events return false.
        when (event.action) {
            KeyEvent.ACTION_UP -> {
                return when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    onBackPressed()
                    false
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    forward()
                    false
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    backward()
                    false
                }
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    playPause()
                    false
                }
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                    forward()
                    false
                }
                KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> {
                    forward()
                    false
                }
                KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> {
                    backward()
                    false
                }
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    playPause()
                    false
                }
                KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    play()
                    false
                }
                KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    pause()
                    false
                }
                else -> {
                    super.dispatchKeyEvent(event)
                }
            }
            }

            else -> return false
        }
    }

    private fun setupUI() {
    }

    private fun playPause() {
        if (isPlaying) {
            isPlaying = false
            player?.pause()
        } else {
            isPlaying = true
            player?.play()
        }
    }

    // play() and pause() act only when the flag disagrees with the request, so repeated MEDIA_PLAY
    // presses issue a single play() call.
    private fun play() {
        if (!isPlaying) {
            isPlaying = true
            player?.play()
        }
    }

    private fun pause() {
        if (isPlaying) {
            isPlaying = false
            player?.pause()
        }
    }

    private fun forward() {
        // Seeks 10000 ms (10 seconds) ahead of the current position; backward() uses -10000 to
        // step the same distance back.
        player?.seekRelativeMillis(10000)
    }

    private fun backward() {
        player?.seekRelativeMillis(-10000)
    }
}
