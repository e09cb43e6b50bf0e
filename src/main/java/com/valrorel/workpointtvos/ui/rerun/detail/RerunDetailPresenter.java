/*
 * Loads the rerun list of one program and hands it to the view. start() sends the request for the
 * programId given at construction. The result is delivered to showRerunVideos on the Android main
 * thread. stop() disposes the subscriptions gathered while requests ran.
 */
package com.valrorel.workpointtvos.ui.rerun.detail;

import android.util.Log;

import com.valrorel.workpointtvos.model.rerun.Rerun;
import com.valrorel.workpointtvos.retrofit.service.RerunService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class RerunDetailPresenter implements RerunDetailContract.Presenter {

    private final RerunDetailContract.View view;
    private final String programId;
    private RerunService rerunService;
    /**
     * Collects the subscription of each request so stop() can cancel it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public RerunDetailPresenter(String programId, RerunDetailContract.View view, RerunService service) {
        this.programId = programId;
        this.view = view;
        this.rerunService = service;
    }

    @Override
    public void start() {
        // Each call issues a new request for the same programId.
        getProgram(programId);
    }

    @Override
    public void stop() {
        // A disposed CompositeDisposable disposes anything added to it later, so a start() after
        // stop() delivers no result.
        compositeDisposable.dispose();
    }

    private void getProgram(String program) {
        // The request runs on the io scheduler, and its response is observed on the main thread so
        // the view is updated there.
        rerunService.getProgram(program)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Rerun>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered as soon as the subscription exists, so stop() can cancel a
                        // request that is still running.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Rerun> response) {
                        // Only a successful response reaches the view; an unsuccessful one leaves
                        // it as it was.
                        if (response.isSuccessful()) {
                            view.showRerunVideos(response.body().getRerunProgram());
                            Log.e("rerun :: ", response.body().getRerunProgram().toString());
                        }
                        Log.e("rerunResponse:: ", response.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
