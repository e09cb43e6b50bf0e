package com.valrorel.workpointtvos.customs

import android.content.Intent
import android.widget.Toast

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer

/**
 * Request code of the recovery dialog. onActivityResult retries only for this code.
 */
private const val RECOVERY_DIALOG_REQUEST = 1

// Same key the subclass passes when it first initialises the player.
private const val YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY"

/**
 * Base for YouTube player screens: shows the recovery dialog for errors the user can fix and
 * initialises the player again when that dialog returns.
 */
abstract class YouTubeFailureRecoveryActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    /**
     * A null reason is not recoverable, so it falls through to the toast, which then prints
     * "null".
     */
    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?) {
        if (errorReason != null && errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show()
        } else {
            val message = "There was an error initializing the YouTube player ($errorReason)"
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The retry happens whatever the result code is, so a cancelled dialog also starts another
     * initialise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // The user may have fixed the service; try again.
            getYouTubePlayerProvider().initialize(YOUTUBE_API_KEY, this)
        }
    }

    protected abstract fun getYouTubePlayerProvider(): YouTubePlayer.Provider
}
