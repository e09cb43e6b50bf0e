package com.valrorel.workpointtvos.utils

import android.content.Context
import android.view.View

/**
 * Sizes views as fractions of the screen width, so layouts scale with the display.
 */
object ResolutionUtils {

    /**
     * Width becomes screenWidth / widthFactor and height screenWidth / heightFactor.
     */
    @JvmStatic
    fun setViewSize(context: Context, widthFactor: Float, heightFactor: Float, view: View) {
        // Both sides derive from the screen width. On a 1920-pixel screen, factors 4 and 8 give
        // 480 x 240.
        val screenWidth = getScreenWidth(context)
        // The view must already have layoutParams; without them this throws NullPointerException.
        val params = view.layoutParams
        params.width = (screenWidth / widthFactor).toInt()
        params.height = (screenWidth / heightFactor).toInt()
        view.layoutParams = params
    }

    /**
     * Only the width changes: screenWidth / widthFactor.
     */
    @JvmStatic
    fun setViewWidth(context: Context, widthFactor: Float, view: View) {
        val screenWidth = getScreenWidth(context)
        val params = view.layoutParams
        params.width = (screenWidth / widthFactor).toInt()
        view.layoutParams = params
    }

    /**
     * The result stays a float for the caller to round. 10 dp at density 2.0 gives 20.0.
     */
    @JvmStatic
    fun dip2px(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    private fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
