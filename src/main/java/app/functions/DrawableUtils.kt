package app.functions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Drawables by id, vector ones included on every API level. */
object DrawableUtils {

    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    @JvmStatic
    fun compatDrawRes(context: Context, id: Int) = getDrawable(context, id)
}
