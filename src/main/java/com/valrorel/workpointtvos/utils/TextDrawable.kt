package com.valrorel.workpointtvos.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * Draws one line of white bold text; used as the leanback title badge.
 */
class TextDrawable(resources: Resources, private val text: String) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.LEFT
        // Sized in sp, so the text follows the user's font-size setting.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, resources.displayMetrics)
    }

    /**
     * Measured once, because the text is fixed for the life of the drawable.
     */
    private val textBounds = Rect().also { paint.getTextBounds(text, 0, text.length, it) }

    // Width is the advance of the text (at least its ink bounds); height the font's line height,
    // so badges with different texts line up.
    private val width = Math.max(Math.ceil(paint.measureText(text).toDouble()).toInt(), textBounds.width())
    /**
     * ascent is negative, so this adds the two. For example, ascent -30 and descent 8 give 38.
     */
    private val height = paint.fontMetricsInt.let { it.descent - it.ascent }

    override fun draw(canvas: Canvas) {
        val area = bounds
        val metrics = paint.fontMetrics
        // Centre the line vertically inside the bounds.
        val baseline = area.exactCenterY() - (metrics.ascent + metrics.descent) / 2f
        // Drawn from the left edge, so wider bounds leave the extra space on the right.
        canvas.drawText(text, area.left.toFloat(), baseline, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent because only the glyphs are opaque.
     */
    @Suppress("OverridingDeprecatedMember")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    private companion object {
        const val TEXT_SIZE_SP = 32f
    }
}
