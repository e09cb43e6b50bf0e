/*
 * One rerun entry as Gson reads it, with each JSON key, capitalised as the server sends it, mapped
 * onto a camel-case Kotlin property.
 */
package com.valrorel.workpointtvos.model.rerun

import com.google.gson.annotations.SerializedName

data class RerunProgram(
        @SerializedName("ProgramID") val programId: Int,
        @SerializedName("ChapterID") val chapterId: Int,
        @SerializedName("Title") val title: String,
        @SerializedName("Showtime") val showtime: String,
        @SerializedName("ShowtimeDate") val showtimeDate: String,
        @SerializedName("Image") val image: String,
        @SerializedName("Link") val link: String
)
