/*
 * Gson model for a schedule response: two date strings plus the "Program" array read as Schedule
 * slots.
 */
package com.valrorel.workpointtvos.model.schedule

import com.google.gson.annotations.SerializedName
import com.valrorel.workpointtvos.model.BaseResponse

data class ScheduleList(
        @SerializedName("dtDate") val dtDate: String,
        @SerializedName("Date") val date: String,
        @SerializedName("Program") val scheduleList: List<Schedule>
) : BaseResponse()
