/*
 * Fetches all rerun programs on an IO thread and delivers them to the view on the main thread.
 * Each subscription is collected so that stop can dispose all of them together.
 */
package com.valrorel.workpointtvos.ui.rerun

import com.valrorel.workpointtvos.retrofit.service.RerunService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import timber.log.Timber

class RerunPresenter(private val view: RerunContract.View, private val service: RerunService) :
        RerunContract.Presenter {
    private val compositeDisposable by lazy { CompositeDisposable() }
    override fun start() {
        val disposable = service.programAll
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        response.body()?.let { body ->
                            view.showRerun(body.programList)
                        }
                    }
                }, { throwable ->
                    Timber.e(throwable)
                }, {
                    Timber.e("get Program Complete")
                })
        compositeDisposable.add(disposable)
    }

    override fun stop() {
        compositeDisposable.dispose()
    }
}
