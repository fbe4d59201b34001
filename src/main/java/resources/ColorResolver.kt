package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object ColorResolver {

    @JvmField
    val LOCK = Any()

    object Drawables {
        /** The drawable with the given id, its state lists and vectors resolved for the context's theme. */
        @JvmStatic
        fun resolveDrawable(context: Context, @DrawableRes id: Int): Drawable =
            AppCompatResources.getDrawable(context, id)!!
    }
}
