package com.valrorel.workpointtvos.model.search

import com.google.gson.annotations.SerializedName
import com.valrorel.workpointtvos.constant.VideoType

/**
 * One grid item: a program (Video), a music clip (Music) or a rerun episode (Rerun), as sent by
 * the search and update endpoints or built by ConvertModelUtils.
 */
class SearchEntity {
    @SerializedName("ProgramID")
    var programId: String? = null

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("Title")
    var title: String? = null

    @SerializedName("Type")
    var type: String? = null

    @SerializedName("Image")
    var image: String? = null

    @SerializedName("OnAir")
    var onAir: String? = null

    @SerializedName("OnAirTime")
    var onAirTime: String? = null

    @SerializedName("Channel")
    var channel: String? = null

    @SerializedName("Link")
    var link: String? = null

    /**
     * Gson matches the JSON string to a VideoType constant. An unrecognised value leaves this
     * null.
     */
    @SerializedName("ItemType")
    var itemType: VideoType? = null

    /**
     * 0 when the key is absent, so a missing id cannot be told apart from an id of 0.
     */
    @SerializedName("MusicID")
    var musicId: Int = 0

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("Detail")
    var detail: String? = null

    /**
     * The non-null default only covers a missing key. Gson ignores Kotlin nullability, so a JSON
     * null still stores null.
     */
    @SerializedName("Url")
    var url: String = ""

    @SerializedName("FeedType")
    var feedType: String = ""
}
