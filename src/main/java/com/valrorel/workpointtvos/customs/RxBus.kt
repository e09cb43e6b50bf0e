/*
 * App-wide event bus: postEvent pushes any object into one shared subject, and toObservable gives
 * a stream filtered to one type.
 */
package com.valrorel.workpointtvos.customs

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlin.reflect.KClass

object RxBus {
    private val publishSubject = PublishSubject.create<Any>()

    fun postEvent(event: Any) {
        publishSubject.onNext(event)
    }

    /**
     * Only events posted after subscribing arrive, and they are delivered to observers on the main
     * thread.
     */
    fun <T : Any> toObservable(eventType: KClass<T>): Observable<T> =
            publishSubject.ofType(eventType.java).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


}
