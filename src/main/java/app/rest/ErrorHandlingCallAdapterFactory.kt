package app.rest

import com.fendelio.s.eltelio.common.rest.adapter.RxRetryCallAdapter
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Wraps every adapter the given factory makes in RxRetryCallAdapter, so each Rx call is retried
 * once after a socket timeout.
 */
class ErrorHandlingCallAdapterFactory(private val delegate: CallAdapter.Factory) : CallAdapter.Factory() {

    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        delegate.get(returnType, annotations, retrofit)?.let { RxRetryCallAdapter(it as CallAdapter<Any, Any>) }
}
