/*
 * Subscribes to remote key events on the bus as soon as it is constructed and hands each one to
 * the view. The doOnSubscribe step puts the subscription into the composite, so stop() disposes
 * it.
 */
package com.valrorel.workpointtvos.ui.livestream

import com.valrorel.workpointtvos.customs.RxBus
import com.valrorel.workpointtvos.ui.livestream.model.RemoteKeyEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class LiveStreamPresenter(private val view: LiveStreamContract.View) : LiveStreamContract.Presenter {

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    val receiveKeyEvent: Disposable = RxBus.toObservable(RemoteKeyEvent::class)
        .doOnSubscribe {
            compositeDisposable.add(it)
        }
        .subscribe {
            view.dispatchKeyEvent(it.event)
        }

    override fun start() {
    }

    override fun stop() {
        compositeDisposable.dispose()
    }

}
