package com.evlania.soothe_android_therapist.utility.rxEventBus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

object RxBus {
    /**
     * PublishSubject replays nothing, so only subscribers present at publish time receive an
     * event.
     */
    private val publisher = PublishSubject.create<Any>()

    fun publish(event: Any) {
        publisher.onNext(event)
    }

    //Listen should return an Observable and not the publisher
    fun <T : Any> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
