package eu.alvizo.util

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * The handlers for the parts of a subscription a caller leaves out: an error goes to
 * RxJavaPlugins.onError, completion and subscription do nothing.
 */
object RxFunctions {

    @JvmField
    val ON_ERROR_MISSING: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    @JvmField
    val EMPTY_ACTION: Action = Functions.EMPTY_ACTION

    @JvmField
    val EMPTY_CONSUMER: Consumer<Any> = Functions.emptyConsumer()

    @JvmField val onError = ON_ERROR_MISSING
    @JvmField val errorConsumer = ON_ERROR_MISSING
    @JvmField val defaultOnError = ON_ERROR_MISSING
    @JvmField val onComplete = EMPTY_ACTION
    @JvmField val completeAction = EMPTY_ACTION
    @JvmField val defaultOnComplete = EMPTY_ACTION
    @JvmField val onSubscribe = EMPTY_CONSUMER
    @JvmField val subscribeConsumer = EMPTY_CONSUMER
    @JvmField val defaultOnSubscribe = EMPTY_CONSUMER
}
