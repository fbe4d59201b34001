package app.activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class IntentPassthroughContract : ActivityResultContract<Any?, Any?>() {

    /**
     * The input must already be an Intent; any other value throws here.
     */
    override fun createIntent(context: Context, input: Any?): Intent = input as Intent
    override fun parseResult(resultCode: Int, intent: Intent?): Any? = ActivityResult(resultCode, intent)

}
