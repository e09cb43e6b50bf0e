/*
 * Retrofit declarations for program data: a program list, one program's chapters, and a full
 * listing, each emitted as an Observable of the raw response.
 */
package com.valrorel.workpointtvos.retrofit.service;

import com.valrorel.workpointtvos.model.rerun.ProgramList;
import com.valrorel.workpointtvos.model.rerun.Rerun;
import com.valrorel.workpointtvos.model.rerun.RerunObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RerunService {

    @GET("ProgramList")
    Observable<Response<List<RerunObject>>> getProgramList();

    /**
     * The id fills a path segment, so id 12 requests chapter/12/0 relative to the base URL.
     */
    @GET("chapter/{programId}/0")
    Observable<Response<Rerun>> getProgram(@Path("programId") String programId);

    @GET("program/0")
    Observable<Response<ProgramList>> getProgramAll();

}
