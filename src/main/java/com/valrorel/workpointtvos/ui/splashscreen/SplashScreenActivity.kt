/*
 * Shows the splash layout, then opens the TV main screen when HandingTVHardware reports television
 * mode, or the phone main screen otherwise. The delay pauses with the activity: onCreate builds
 * the handler and runnable, onResume posts the runnable, and onPause cancels it while keeping what
 * is left of the delay.
 */
package com.valrorel.workpointtvos.ui.splashscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.valrorel.workpointtvos.R
import com.valrorel.workpointtvos.ui.main.MainActivity
import com.valrorel.workpointtvos.uitv.main.MainTVActivity
import com.valrorel.workpointtvos.utils.HandingTVHardware

class SplashScreenActivity : Activity() {

    private var runnable: Runnable? = null
    private var handler: Handler? = null
    /**
     * While paused this holds the remaining delay in ms, but while resumed it holds the resume
     * timestamp.
     */
    private var time = 1700L
    private var delayTime: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)

        setupView()
    }

    private fun setupView() {
        handler = Handler()

        runnable = Runnable {

            val intent = if (HandingTVHardware.isTelevisionMode(applicationContext)) {
                Intent(applicationContext, MainTVActivity::class.java)
            } else {
                Intent(applicationContext, MainActivity::class.java)
            }

            // Clear the task so back doesn't return to the splash screen
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        delayTime = time
        handler?.postDelayed(runnable, delayTime)
        // From here on, time is a timestamp that onPause subtracts from. For example, a pause 500
        // ms after the first resume makes the next resume wait 1700 - 500 = 1200 ms.
        time = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()

        handler?.removeCallbacks(runnable)
        // Keep the remaining delay for the next resume
        time = delayTime - (System.currentTimeMillis() - time)
    }
}
