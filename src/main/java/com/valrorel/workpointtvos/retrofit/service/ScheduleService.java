/*
 * Retrofit POST that sends the day of week and a token as form-encoded fields and emits the
 * now-showing schedule response through an RxJava Observable.
 */
package com.valrorel.workpointtvos.retrofit.service;

import com.valrorel.workpointtvos.model.schedule.ScheduleList;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ScheduleService {

    @FormUrlEncoded
    @POST("schedule/nowshowing")
    Observable<Response<ScheduleList>> getSchedule(@Field("dayofweek") int dayOfWeek, @Field("token") String token);

}
