/*
 * Declares the Retrofit endpoints for the news feed and for one news item's detail, each emitting
 * at most one raw HTTP response.
 */
package com.valrorel.workpointtvos.retrofit.service

import com.valrorel.workpointtvos.model.news.NewsList

import io.reactivex.Maybe

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface NewsService {
    @GET("feeds/0")
    fun getNews() : Maybe<Response<NewsList>>

    @GET("feeds/detail/{newsId}")
    fun getNewsDetail(@Path("newsId") newsId : Int) : Maybe<Response<NewsList>>

}
