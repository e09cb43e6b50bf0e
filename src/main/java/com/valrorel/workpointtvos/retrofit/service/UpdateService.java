/*
 * Retrofit GET on UpdateVideoList returning videos, in the entity type search also uses, inside
 * the raw response.
 */
package com.valrorel.workpointtvos.retrofit.service;

import com.valrorel.workpointtvos.model.search.SearchEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

public interface UpdateService {

    @GET("UpdateVideoList")
    Observable<Response<List<SearchEntity>>> getVideoList();

}
