package com.valrorel.workpointtvos.utils

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard on any touch; returns false so the touch is still handled normally.
 */
class DismissKeyboardListener(private val activity: Activity) : View.OnTouchListener {

    /**
     * Returning false lets the touch reach the view's normal handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        dismissKeyboard(activity)
        return false
    }

    companion object {
        @JvmStatic
        fun dismissKeyboard(activity: Activity) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The decor view's token belongs to the whole window. Flags 0 hide the keyboard
            // however it was shown.
            inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
        }
    }
}
