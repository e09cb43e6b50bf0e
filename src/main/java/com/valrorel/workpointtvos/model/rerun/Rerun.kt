/*
 * Gson model for a response whose "data" array holds rerun program entries.
 */
package com.valrorel.workpointtvos.model.rerun

import com.google.gson.annotations.SerializedName
import com.valrorel.workpointtvos.model.BaseResponse

data class Rerun(
        @SerializedName("data") val rerunProgram: List<RerunProgram>
) : BaseResponse()
