/*
 * Retrofit declaration of a GET on StreamList, emitting the full HTTP response with its list body
 * through an RxJava Observable.
 */
package com.valrorel.workpointtvos.retrofit.service;

import com.valrorel.workpointtvos.model.livestream.LiveStreamObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

public interface LiveStreamService {

    @GET("StreamList")
    Observable<Response<List<LiveStreamObject>>> getLiveStream();

}
