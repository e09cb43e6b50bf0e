package com.valrorel.workpointtvos.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * Tells a TV (leanback) device from a phone or tablet.
 */
object HandingTVHardware {

    @JvmStatic
    fun isTelevisionMode(context: Context): Boolean {
        // A missing or unexpected service reads as not a TV.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
