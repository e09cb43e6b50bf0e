package com.valrorel.workpointtvos.model.rerun

import com.google.gson.annotations.SerializedName

/**
 * One entry of the rerun program list.
 */
data class RerunObject(
        @SerializedName("Title") var title: String? = null
)
