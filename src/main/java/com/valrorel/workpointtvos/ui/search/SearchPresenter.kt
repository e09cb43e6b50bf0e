/*
 * Sends a search query to SearchService on the IO scheduler and turns the reply into view calls on
 * the main thread. At most one search subscription is alive at a time, because each new query and
 * each stop() clear the shared CompositeDisposable.
 */
package com.valrorel.workpointtvos.ui.search

import com.valrorel.workpointtvos.retrofit.service.SearchService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

class SearchPresenter(
    private val view: SearchContract.View,
    private val service: SearchService
) : SearchContract.Presenter {

    private val compositeDisposable = CompositeDisposable()

    override fun start() {
    }

    override fun stop() {
        // clear() rather than dispose() keeps the composite usable, so searches made after the
        // fragment resumes still work.
        compositeDisposable.clear()
    }

    override fun search(textSearch: String) {
        searchVideos(textSearch)
    }

    private fun searchVideos(textSearch: String) {
        // Cancels the searches still pending, so an older query's answer cannot replace this one.
        compositeDisposable.clear()
        view.showProgress()
        val disposable = service.search(textSearch)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val statusCode = response.code()
                val searches = response.body()
                view.hideProgress()
                // hideNotFound makes the grid visible first; showNotFound below hides it again
                // when needed. For example, a 200 reply with an empty list, or a 404, ends in
                // showNotFound.
                view.hideNotFound()
                if (statusCode == HttpURLConnection.HTTP_OK && searches != null && searches.isNotEmpty()) {
                    view.showResult(searches)
                } else {
                    view.showNotFound()
                }
            }, { error ->
                view.hideProgress()
                // A failed request, such as a network error, is shown the same way as an empty
                // result.
                view.showNotFound()
            })
        compositeDisposable.add(disposable)
    }
}
