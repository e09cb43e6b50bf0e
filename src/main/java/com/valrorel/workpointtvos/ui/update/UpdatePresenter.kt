package com.valrorel.workpointtvos.ui.update

import com.valrorel.workpointtvos.retrofit.service.UpdateService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

class UpdatePresenter(private val view: UpdateContract.View, private val service: UpdateService) : UpdateContract.Presenter {

    private val compositeDisposable = CompositeDisposable()

    override fun start() {
        // The request runs on the io thread and delivers on the main thread, because the callback
        // updates views. Only code 200 is shown. Other codes and errors show not found.
        val disposable = service.videoList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ if (it.code() == HttpURLConnection.HTTP_OK) view.showVideoList(it.body()!!) else view.showNotFound() },
                        { view.showNotFound() })

        compositeDisposable.add(disposable)
    }

    override fun stop() {
        // A disposed CompositeDisposable disposes anything added later, so start after stop never
        // delivers.
        compositeDisposable.dispose()
    }
}
