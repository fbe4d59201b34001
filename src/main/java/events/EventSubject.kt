package events

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/** A stream of events: each emitted value goes to everyone subscribed at that moment. */
class EventSubject<T : Any> : Observable<T>() {

    private val subject = PublishSubject.create<T>()

    fun emit(value: T) = subject.onNext(value)

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
}
