/*
 * Plays a live stream in a Dailymotion player web view and maps remote-control keys to playback
 * and full-screen changes. At setup the fragment creates its presenter, which passes key events
 * from the bus back into dispatchKeyEvent, and then loads the stream. Player events show or hide a
 * progress bar and can toggle full screen. The isFullScreen flag tracks full screen, and the home
 * title bar is hidden or shown to match it. The presenter is stopped when the view is destroyed.
 */
package com.valrorel.workpointtvos.ui.livestream

import android.content.pm.ApplicationInfo
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar

import com.dailymotion.android.player.sdk.PlayerWebView
import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.AbstractFragment
import com.valrorel.workpointtvos.ui.home.TitleBarListener

import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_live_stream.*

import timber.log.Timber

class LiveStreamFragment : AbstractFragment(), LiveStreamContract.View {

    companion object {
        fun newInstance() = LiveStreamFragment()
    }

    private var isFullScreen: Boolean = false
    private lateinit var presenter: LiveStreamContract.Presenter

    /**
     * Stream id loaded into the player at setup, and again when play is pressed while the video is
     * not paused.
     */
    private val urlLiveStream: String = "x6g9qjj"
    private var url: String = ""

    override fun getLayoutView(): Int {
        return R.layout.fragment_live_stream
    }

    override fun setupView() {
        initDebugStreamVideo()
        initPresenter()
        startVideoPlayer(urlLiveStream)
    }

    override fun onDestroyView() {
        // The presenter is lateinit, so setupView must have run before this point or this access
        // throws.
        presenter.stop()
        super.onDestroyView()
    }

    private fun initDebugStreamVideo() {
        val app: ApplicationInfo = requireActivity().applicationInfo
        // The bitwise and keeps only the debuggable bit, so any nonzero result means the app is a
        // debug build.
        val isDebuggable = 0 != app.flags and ApplicationInfo.FLAG_DEBUGGABLE
        if (isDebuggable) {
            streamVideoView.setIsWebContentsDebuggingEnabled(true)
        }
    }

    override fun bindListener() {
    }

    private fun initPresenter() {
        presenter = LiveStreamPresenter(this)
    }

    override fun onPause() {
        streamVideoView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        streamVideoView?.apply {
            onResume()
            // After the web view resumes, playback restarts if the player reports that it is
            // paused.
            if (isPaused) {
                streamVideoView.play()
            }
        }
    }

    private fun startVideoPlayer(url: String) {
        this.url = url
        streamVideoView.load(url)
        streamVideoView.showControls(true)
        streamVideoView.setEventListener(object : PlayerWebView.EventListener {
            override fun onEvent(eventName: String?, params: HashMap<String, String>?) {
                // Other event names are ignored; start events show the spinner, and playback, ad
                // or end events hide it.
                when (eventName) {
                    "start", "apiready" -> {
                        progressBar?.visibility = View.VISIBLE
                    }

                    "playing",
                    "video_start",
                    "ad_start",
                    "ad_play",
                    "end" -> {
                        progressBar?.visibility = View.GONE
                    }

                    "fullscreen_toggle_requested" -> {
                        isFullScreen = !isFullScreen
                        setStreamFullScreen()
                    }
                }
            }
        })
    }

    private fun setStreamFullScreen() {
        streamVideoView.setFullscreenButton(isFullScreen)
        // The title bar is hidden in full screen; the ?. call does nothing when no listener is
        // set.
        if (isFullScreen) {
            homeTitleListener?.hideTitleBar()
        } else {
            homeTitleListener?.showTitleBar()
        }
    }

    private fun keyEventEnter() {
        // D-pad center toggles full screen only while the video is playing.
        if (!isPaused) {
            isFullScreen = !isFullScreen
            setStreamFullScreen()
        }
    }

    private fun keyEventPlayPause() {
        if (isPaused) {
            streamVideoView.play()
        } else {
            streamVideoView.pause()
        }
    }

    private fun keyEventPlay() {
        if (isPaused) {
            streamVideoView.play()
        } else {
            // When the video is not paused, play loads the stream id again and registers a new
            // event listener.
            startVideoPlayer(urlLiveStream)
        }
    }

    private fun keyEventPause() {
        streamVideoView.pause()
    }

    private fun keyEventBack() {
        Timber.e("keyEventBack")
        // Back first leaves full screen; only a Back outside full screen finishes the activity.
        if (isFullScreen) {
            isFullScreen = false
            setStreamFullScreen()
        } else {
            requireActivity().finish()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent) {
        // Keys other than these five are ignored.
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                keyEventEnter()
            }
            KeyEvent.KEYCODE_BACK -> {
                keyEventBack()
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                keyEventPlay()
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                keyEventPause()
            }

            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                keyEventPlayPause()
            }
        }
    }

    private val isPaused: Boolean
        get() = streamVideoView.videoPaused
}
