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

    @SerializedName("ItemType")
    var itemType: VideoType? = null

    @SerializedName("MusicID")
    var musicId: Int = 0

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("Detail")
    var detail: String? = null

    // Gson may store a JSON null here, so the non-null url and feedType read through these
    // nullable fields and fall back to "".
    @SerializedName("Url")
    private var urlValue: String? = null

    @SerializedName("FeedType")
    private var feedTypeValue: String? = null

    var url: String
        get() = urlValue ?: ""
        set(value) {
            urlValue = value
        }

    var feedType: String
        get() = feedTypeValue ?: ""
        set(value) {
            feedTypeValue = value
        }

    override fun toString(): String = "SearchEntity(itemType=$itemType, title=$title, url=$url)"
}
