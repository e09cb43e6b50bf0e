package com.valrorel.workpointtvos.uitv.base

import android.app.Activity
import android.graphics.drawable.Drawable

import androidx.leanback.app.BackgroundManager

/**
 * Window background of a TV screen through leanback's BackgroundManager.
 *
 * The constructor attaches the manager to the activity's window; a second attach for the same
 * activity throws IllegalStateException, which is left to the caller.
 */
class GlideBackgroundManager(activity: Activity) {

    /**
     * The same BackgroundManager comes back for the same activity, so every instance for it shares
     * one manager.
     */
    private val backgroundManager: BackgroundManager = BackgroundManager.getInstance(activity)

    init {
        backgroundManager.attach(activity.window)
    }

    fun setBackground(drawable: Drawable?) {
        backgroundManager.drawable = drawable
    }
}
