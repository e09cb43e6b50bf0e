package com.valrorel.workpointtvos.model.livestream

import com.google.gson.annotations.SerializedName

/**
 * One entry of the stream list.
 */
data class LiveStreamObject(
        @SerializedName("Name") var name: String? = null,
        @SerializedName("Url") var url: String? = null
)
