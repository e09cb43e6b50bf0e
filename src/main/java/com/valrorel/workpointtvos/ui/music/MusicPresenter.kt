/*
 * Fetches the news feed on the IO scheduler and delivers it to the view on the main thread. start
 * subscribes and keeps the subscription in a shared CompositeDisposable, and stop disposes it,
 * which cancels any request still in flight.
 */
package com.valrorel.workpointtvos.ui.music

import com.valrorel.workpointtvos.retrofit.service.NewsService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import timber.log.Timber

class MusicPresenter(
    private val view: MusicContract.View,
    private val service: NewsService
) : MusicContract.Presenter {

    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun start() {
        // Only an HTTP 200 response with a non-null body reaches the view; other status codes and
        // errors are just logged.
        val disposable = service.getNews()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    response.body()?.let {
                        view.onShowNewsListCallbackSuccess(it.newsList.toMutableList())
                    }
                }
            }, { error ->
                Timber.e(error)
            }, {
                Timber.e("getNews Complete")
            })
        compositeDisposable.add(disposable)
    }

    override fun stop() {
        compositeDisposable.dispose()
    }
}
