/*
 * Response wrapper whose JSON "data" array Gson parses into News items.
 */
package com.valrorel.workpointtvos.model.news

import com.google.gson.annotations.SerializedName
import com.valrorel.workpointtvos.model.BaseResponse

data class NewsList(
	@SerializedName("data")
	val newsList: List<News>
) : BaseResponse()
