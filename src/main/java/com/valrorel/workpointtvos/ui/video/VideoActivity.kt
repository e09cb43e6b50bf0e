/*
 * Plays a video stream full screen. start() puts the address into the launch intent under the
 * class's simple name. setupView() reads it back and hands it to streamVideoView from the
 * activity_video layout, which begins playback at once.
 */
package com.valrorel.workpointtvos.ui.video

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.customs.AbstractActivity

import kotlinx.android.synthetic.main.activity_video.*

class VideoActivity : AbstractActivity() {

    private var url: String = ""

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, VideoActivity::class.java)
            // NEW_TASK lets start() be called from a context that is not an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(VideoActivity::class.java.simpleName, url)

            context.startActivity(intent)
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_video
    }

    override fun setupView() {
        // The stream address is passed in by start()
        url = intent.getStringExtra(VideoActivity::class.java.simpleName) ?: url
        startVideoPlayer(url)
    }

    override fun bindListener() {
    }

    private fun startVideoPlayer(url: String) {
        streamVideoView.setVideoURI(Uri.parse(url))
        streamVideoView.start()
    }
}
