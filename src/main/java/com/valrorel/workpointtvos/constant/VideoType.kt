/*
 * Video kinds, matched by Gson to the JSON strings Music, Video and Rerun.
 */
package com.valrorel.workpointtvos.constant

import com.google.gson.annotations.SerializedName

enum class VideoType {
    @SerializedName("Music")
    Music,
    @SerializedName("Video")
    Video,
    @SerializedName("Rerun")
    Rerun
}
