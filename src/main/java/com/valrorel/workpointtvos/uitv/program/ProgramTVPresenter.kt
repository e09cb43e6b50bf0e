/*
 * Loads one of two lists for a TV program screen, chosen by programTVType: Rerun fetches all
 * programs from RerunService and Music fetches news from NewsService. Each request runs on an io
 * thread and hands the non-null body of a 200 response to the matching view callback on the main
 * thread. Errors and completion are logged through Timber. All subscriptions share
 * compositeDisposable, which stop() disposes.
 */
package com.valrorel.workpointtvos.uitv.program

import com.valrorel.workpointtvos.model.news.NewsList
import com.valrorel.workpointtvos.model.rerun.ProgramList
import com.valrorel.workpointtvos.retrofit.service.NewsService
import com.valrorel.workpointtvos.retrofit.service.RerunService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import retrofit2.Response

import timber.log.Timber

class ProgramTVPresenter(private val view: ProgramTVContract.View,
                         private val rerunService: RerunService,
                         private val newsService: NewsService) : ProgramTVContract.Presenter {

    override fun stop() {
        // After this, any subscription that a later start() adds is disposed at once.
        compositeDisposable.dispose()
    }

    /**
     * Has to be set before start(); while it is null, start() matches neither branch and loads
     * nothing.
     */
    var programTVType: ProgramTVType? = null

    override fun start() {
        when (programTVType) {
            ProgramTVType.Rerun -> getRerunProgramList()
            // The Music type maps to the news request.
            ProgramTVType.Music -> getNews()
        }
    }

    private fun getRerunProgramList() {
        val disposable: Disposable = rerunService.programAll.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response: Response<ProgramList?> ->
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                val list = response.body()
                                // A 200 response with a null body is ignored, as are non-200
                                // codes.
                                if (list != null) {
                                    view.showRerunList(list.programList)
                                }
                            }
                        },
                        { throwable: Throwable -> Timber.e(throwable) }
                ) { Timber.e("getProgram Complete") }
        compositeDisposable.add(disposable)
    }

    private fun getNews() {
        val disposable: Disposable = newsService.getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response: Response<NewsList> ->
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                val list = response.body()
                                if (list != null) {
                                    view.onShowNewsListCallbackSuccess(list.newsList)
                                }
                            }
                        },
                        { throwable: Throwable -> Timber.e(throwable) }
                ) { Timber.e("getNews Complete") }
        compositeDisposable.add(disposable)
    }

    private val compositeDisposable = CompositeDisposable()
}
