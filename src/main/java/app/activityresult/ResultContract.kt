/*
 * Abstract contract that builds a launch Intent from an input and parses the returned result code
 * and Intent.
 */
package app.activityresult

import android.content.Context
import android.content.Intent

abstract class ResultContract<in I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? = null

    class SyncResult<T>(val value: T)

}
