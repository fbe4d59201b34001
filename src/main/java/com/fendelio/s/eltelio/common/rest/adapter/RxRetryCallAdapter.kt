/*
 * Wraps another Retrofit CallAdapter and adds retrying to the reactive type that it returns.
 * RetryWithDelay is given one retry and 1000 ms, and its shouldRetry accepts only
 * SocketTimeoutException. An Observable gets retryWhen directly. A Single, Maybe or Completable is
 * turned into an Observable, given the same retry, and rebuilt as its own type with RxJava's
 * internal operator classes. A Flowable throws UnsupportedOperationException, and any other result
 * is returned unwrapped.
 */
package com.fendelio.s.eltelio.common.rest.adapter

import com.app.eltelio.utils.RetryWithDelay
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable
import io.reactivex.internal.operators.observable.ObservableSingleMaybe
import io.reactivex.internal.operators.observable.ObservableSingleSingle
import java.lang.reflect.Type
import java.net.SocketTimeoutException

class RxRetryCallAdapter<R>(private val delegate: CallAdapter<R, Any>) : CallAdapter<R, Any> {

    override fun responseType(): Type {
        // Reports the delegate's type, since only the returned stream is wrapped.
        return delegate.responseType()
    }

    override fun adapt(call: Call<R>): Any {
        var response = delegate.adapt(call)

        // The same RetryWithDelay instance serves whichever branch is taken below.
        val retryWithDelay = RetryWithDelay(
                maxRetries = 1,
                delayMillis = 1000L,
                // Only socket timeouts are retried
                shouldRetry = { e: Throwable -> e is SocketTimeoutException },
        )

        if (response is Observable<*>) {
            response = response.retryWhen(retryWithDelay)
        } else if (response is Single<*>) {
            val observable = response.toObservable()
            val retryObservable = observable.retryWhen(retryWithDelay)
            // With a null default, an empty result ends the Single with NoSuchElementException
            // rather than a value.
            val singleWithRetry = ObservableSingleSingle(retryObservable, null)
            response = singleWithRetry
        } else if (response is Maybe<*>) {
            val observable = response.toObservable()
            val retryObservable = observable.retryWhen(retryWithDelay)
            // An empty Observable completes the Maybe without a value, as the source Maybe would.
            val maybeWithRetry = ObservableSingleMaybe(retryObservable)
            response = maybeWithRetry
        } else if (response is Completable) {
            val observable = response.toObservable<Any>()
            val retryObservable = observable.retryWhen(retryWithDelay)
            // Only completion or an error passes through, which matches the source Completable,
            // since it emits no items.
            val completableWithRetry = ObservableIgnoreElementsCompletable(retryObservable)
            response = completableWithRetry
        } else if (response is Flowable<*>) {
            throw UnsupportedOperationException("Flowable is not supported in RxRetryCallAdapter - should not been used in REST calls")
        }

        return response!!
    }
}
