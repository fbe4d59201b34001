package app.functions

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.databinding.BaseObservable
import com.fendelio.s.eltelio.common.databinding.BindableProperty
import core.LiveState
import extensions.applySchedulers
import io.reactivex.Observable
import io.reactivex.Single
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's view helpers: visibility, bindable properties, links, formatting, state. */
object ViewUtils {

    private const val STATE_KEY = "view_model_state"

    /** The permissions the current-location jobs ask for. */
    @JvmStatic
    val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** VISIBLE when true, GONE otherwise. */
    @JvmStatic
    fun toVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    @JvmStatic
    fun visibilityOf(visible: Boolean) = toVisibility(visible)

    @JvmStatic
    fun getVisibility(visible: Boolean) = toVisibility(visible)

    @JvmStatic
    fun visibleOrGone(visible: Boolean) = toVisibility(visible)

    /** A property that notifies the bindings of its own id and of each connected id. */
    fun <T> createProperty(observable: BaseObservable, initialValue: T, vararg connectedProperties: Int) =
        BindableProperty(initialValue, observable, connectedProperties)

    fun <T> observableProperty(observable: BaseObservable, initialValue: T, vararg connectedProperties: Int) =
        createProperty(observable, initialValue, *connectedProperties)

    fun <T> observable(observable: BaseObservable, initialValue: T, vararg connectedProperties: Int) =
        createProperty(observable, initialValue, *connectedProperties)

    fun <T> boundOf(observable: BaseObservable, initialValue: T, vararg connectedProperties: Int) =
        createProperty(observable, initialValue, *connectedProperties)

    /** Keeps the view model's state in the bundle, if it has any. */
    @JvmStatic
    fun saveState(outState: Bundle, viewModel: LiveState<*>) {
        viewModel.saveState()?.let { outState.putParcelable(STATE_KEY, it) }
    }

    /** Hands the kept state back to the view model; nothing happens without one. */
    @JvmStatic
    fun <T : Parcelable?> restoreState(source: LiveState<T>, savedState: Bundle?) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val state = savedState?.getParcelable<Parcelable>(STATE_KEY) as T? ?: return
        source.restoreState(state)
    }

    /** Opens the address in a browser; without one, shows the error text. */
    @JvmStatic
    fun openUrl(context: Context, url: String?, errorRes: Int) =
        startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url ?: "")), errorRes)

    @JvmStatic
    fun openLink(context: Context, url: String?, errorRes: Int) = openUrl(context, url, errorRes)

    /** Starts the intent; when no app handles it, shows the error text instead. */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent, errorRes: Int) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, errorRes, Toast.LENGTH_LONG).show()
        }
    }

    /** The date as the user's locale writes it; "" for none. */
    @JvmStatic
    fun formatDate(date: Date?): String = date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: ""

    /** The day as yyyy-MM-dd. */
    @JvmStatic
    fun convertDateToString(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** Base64 without line breaks, as an Authorization header wants it. */
    @JvmStatic
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    @JvmStatic
    fun <T> applySchedulers(single: Single<T>) = single.applySchedulers()

    @JvmStatic
    fun <T> applySchedulers(observable: io.reactivex.Observable<T>) = observable.applySchedulers()
}
