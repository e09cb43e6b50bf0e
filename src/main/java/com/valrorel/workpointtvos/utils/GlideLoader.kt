package com.valrorel.workpointtvos.utils

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Glide 4 shortcuts; a null or empty url clears the image.
 */
object GlideLoader {

    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) {
        // The request follows the lifecycle of the given context, and Glide throws for an activity
        // that is already destroyed.
        Glide.with(context).load(url).into(imageView)
    }

    @JvmStatic
    fun load(context: Context, url: String?, options: RequestOptions, imageView: ImageView) {
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /**
     * Requests the image decoded at width x height pixels.
     */
    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView, width: Int, height: Int) {
        // width and height are pixels, not dp, and they replace the view's own size for decoding.
        Glide.with(context).load(url).apply(RequestOptions().override(width, height)).into(imageView)
    }
}
