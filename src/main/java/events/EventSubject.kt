package events

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/**
 * A stream of events: what is emitted reaches everyone subscribed at that moment, from any
 * thread.
 */
class EventSubject<T : Any> : Observable<T>() {

    private val subject = PublishSubject.create<T>().toSerialized()

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }

    fun emit(event: T) {
        subject.onNext(event)
    }

    fun post(event: T) {
        emit(event)
    }
}
