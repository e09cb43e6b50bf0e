/*
 * Takes the last slash-separated segment of a link as the video id, e.g. ".../abc123" gives
 * "abc123", and builds its thumbnail URL.
 */
package com.valrorel.workpointtvos.utils

import timber.log.Timber

class YoutubeLinkUtils {
    companion object {
        fun getImageUrl(url: String): String {
            val paths = url.split("/")
            return "https://img.youtube.com/vi/${paths[paths.size - 1]}/mqdefault.jpg"
        }

        fun getYoutubeId(url: String): String {
            val paths = url.split("/")
            val id = paths[paths.size - 1]
            Timber.e("$id")
            return id
        }
    }
}
