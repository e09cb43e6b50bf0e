package com.valrorel.workpointtvos.model.music

import com.google.gson.annotations.SerializedName

/**
 * One entry of the music list.
 */
data class MusicListObject(
        @SerializedName("MusicID") var musicId: Int = 0,
        @SerializedName("Name") var name: String? = null,
        @SerializedName("Url") var url: String? = null
)
