/*
 * Gson model for a response whose "data" array is read as a list of program objects.
 */
package com.valrorel.workpointtvos.model.rerun

import com.google.gson.annotations.SerializedName
import com.valrorel.workpointtvos.model.BaseResponse
import com.valrorel.workpointtvos.model.livestream.ProgramObject

data class ProgramList(
        @SerializedName("data") val programList: List<ProgramObject>
) : BaseResponse()
