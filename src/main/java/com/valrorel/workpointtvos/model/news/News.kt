/*
 * One news item as parsed by Gson from the JSON keys Id, FeedType, Title, Detail, Path, Link, Date
 * and youtube; all fields are declared non-null.
 */
package com.valrorel.workpointtvos.model.news

import com.google.gson.annotations.SerializedName

data class News(
	@SerializedName("Id")
	val newsId: Int,
	@SerializedName("FeedType")
	val feedType: String,
	@SerializedName("Title")
	val title: String,
	@SerializedName("Detail")
	val detail: String,
	@SerializedName("Path")
	val path: String,
	@SerializedName("Link")
	val link: String,
	@SerializedName("Date")
	val date: String,
	@SerializedName("youtube")
	val youtube: String
)
