package com.app.eltelio.utils

import io.reactivex.Observable
import io.reactivex.functions.Function
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Retry any Observable with a certain delay.
 */
class RetryWithDelay(
    private val maxRetries: Int,
    private val delayMillis: Long,
    private val shouldRetry: (Throwable) -> Boolean
) : Function<Observable<Throwable>, Observable<*>> {

    /**
     * Never reset, so one instance allows maxRetries retries in total across every resubscription
     * it serves, not per subscription.
     */
    private var retryCount: Int = 0

    override fun apply(attempts: Observable<Throwable>): Observable<*> {
        // The counter increments before shouldRetry runs, so a non-retryable error still uses up a
        // retry. With maxRetries 3, errors one to three retry and the fourth passes through.
        return attempts
            .flatMap { throwable ->
                if (retryCount++ < maxRetries && shouldRetry(throwable)) {
                    Timber.e(throwable, "RxRetry caused by throwable")
                    // When this Observable calls onNext, the original
                    // Observable will be retried (i.e. re-subscribed).
                    return@flatMap Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                }

                // Max retries hit or not retryable. Just pass the error along.
                Observable.error<Long>(throwable)
            }
    }
}
