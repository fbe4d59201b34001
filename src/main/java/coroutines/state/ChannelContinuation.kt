/*
 * A coroutine over a parent context and continuation that sends every cause given to handleCause
 * on to handleException and returns its result.
 */
package coroutines.state

import continuation.Continuation2
import kotlin.coroutines.CoroutineContext
import scope.AbstractCoroutine

class ChannelContinuation<T>(
        parentContext: CoroutineContext,
        continuation: Continuation2<in T>) : AbstractCoroutine<T>(parentContext, continuation) {
    override fun handleCause(e: Throwable): Boolean = handleException(e)
}
