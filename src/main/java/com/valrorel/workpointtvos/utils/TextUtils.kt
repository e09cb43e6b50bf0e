/*
 * Toggles list text between two states. setSelected and setUnSelected both go through setTextSize
 * and set alpha, 20sp and opaque or 17sp at half opacity, so either call fully restores its state.
 */
package com.valrorel.workpointtvos.utils

import android.util.TypedValue
import android.widget.TextView

/**
 * Text styles of the focus-driven lists: selected items are bigger and opaque.
 */
object TextUtils {

    private const val SELECTED_SIZE = 20
    private const val UNSELECTED_SIZE = 17

    @JvmStatic
    fun setTextSize(textView: TextView, sp: Int) {
        // The unit is sp, so the size follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    @JvmStatic
    fun setSelected(textView: TextView) {
        setTextSize(textView, SELECTED_SIZE)
        textView.alpha = 1f
    }

    @JvmStatic
    fun setUnSelected(textView: TextView) {
        setTextSize(textView, UNSELECTED_SIZE)
        textView.alpha = 0.5f
    }
}
