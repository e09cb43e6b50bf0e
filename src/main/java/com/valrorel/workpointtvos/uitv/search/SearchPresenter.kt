/*
 * Runs searches for the view. Each query replaces any pending request, runs on an IO thread, and
 * hands the view either the response body or an empty list on the main thread; stop() cancels
 * whatever request is still running.
 */
package com.valrorel.workpointtvos.uitv.search

import com.valrorel.workpointtvos.retrofit.service.SearchService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

class SearchPresenter(private val view: SearchContract.View, private val service: SearchService) : SearchContract.Presenter {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Each call cancels the requests still pending, so only the latest query's results arrive.
     */
    override fun search(textSearch: String) {
        searchVideos(textSearch)
    }

    override fun stop() {
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    private fun searchVideos(textSearch: String) {
        // Clearing first disposes the previous request, so a slower earlier query cannot overwrite
        // newer results.
        compositeDisposable.clear()
        val disposable = service.search(textSearch)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    val code = it.code()
                    val response = it.body()

                    // A non-200 code, an empty body or a failed request shows no results.
                    if (code == HttpURLConnection.HTTP_OK && response != null) {
                        view.showResult(response)
                    } else view.showResult(emptyList())
                }, {
                    it.printStackTrace()
                    view.showResult(emptyList())
                })

        // The subscription is tracked so that the next search or stop() can dispose it.
        compositeDisposable.add(disposable)
    }

    override fun start() {

    }

}
