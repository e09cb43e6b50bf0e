/*
 * Fetches the video list from UpdateService on an io thread and passes it to the view on the main
 * thread; stop() disposes the subscription.
 */
package com.valrorel.workpointtvos.uitv.main

import com.valrorel.workpointtvos.model.search.SearchEntity
import com.valrorel.workpointtvos.retrofit.service.UpdateService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import retrofit2.Response

class MainTVPresenter(private val view: MainTVContract.View, private val service: UpdateService) : MainTVContract.Presenter {

    override fun start() {
        val disposable: Disposable = service.videoList.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response: Response<List<SearchEntity>> ->
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        view.showVideoList(response.body())
                    }
                }, { _: Throwable? -> })
        compositeDisposable.add(disposable)
    }

    override fun stop() {
        // A disposed CompositeDisposable disposes anything added to it later, so a start() after
        // stop() has its subscription disposed at once.
        compositeDisposable.dispose()
    }

    private val compositeDisposable = CompositeDisposable()
}
