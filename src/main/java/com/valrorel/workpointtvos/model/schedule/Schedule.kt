/*
 * Gson model for one schedule slot, pairing its timing fields with the nested program they belong
 * to.
 */
package com.valrorel.workpointtvos.model.schedule

import com.google.gson.annotations.SerializedName
import com.valrorel.workpointtvos.model.livestream.ProgramObject

/**
 * Times, day and duration stay raw strings, so Gson does no date or time parsing here.
 */
data class Schedule(
        @SerializedName("ProgramID") val programId: Int,
        @SerializedName("DayOfWeek") val dayOfWeek: String,
        @SerializedName("Rank") val rank: Int,
        @SerializedName("Start_time") val startTime: String,
        @SerializedName("End_time") val endTime: String,
        @SerializedName("Duration") val duration: String,
        @SerializedName("Program") val program: ProgramObject
)
