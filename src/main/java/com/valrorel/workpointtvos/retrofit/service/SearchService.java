/*
 * Retrofit POST that sends the search text as the form field TextSearch and emits the matching
 * video list inside the raw HTTP response.
 */
package com.valrorel.workpointtvos.retrofit.service;

import com.valrorel.workpointtvos.model.search.SearchEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SearchService {

    @FormUrlEncoded
    @POST("SearchVideoList")
    Observable<Response<List<SearchEntity>>> search(@Field("TextSearch") String textSearch);

}
