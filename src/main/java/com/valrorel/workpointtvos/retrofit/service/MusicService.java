/*
 * Retrofit declaration of a GET on MusicList whose full HTTP response, list body included, arrives
 * through an RxJava Observable.
 */
package com.valrorel.workpointtvos.retrofit.service;

import com.valrorel.workpointtvos.model.music.MusicListObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

public interface MusicService {

    @GET("MusicList")
    Observable<Response<List<MusicListObject>>> getMusicList();

}
