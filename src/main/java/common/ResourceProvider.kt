package common

import android.content.Context

/** The app's texts and resources, for classes that hold no context of their own. */
class ResourceProvider(val context: Context) {

    fun getString(id: Int): String = context.getString(id)

    fun getString(id: Int, vararg args: Any): String = context.getString(id, *args)
}
