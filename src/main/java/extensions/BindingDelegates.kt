package extensions

import androidx.databinding.BaseObservable
import com.fendelio.s.eltelio.common.databinding.BindableProperty

/**
 * A property of a bindable view model that tells the bindings when its value changes, under the
 * BR id of its name. getMapper maps each read.
 */
fun <T> BaseObservable.bindable(initialValue: T, getMapper: (T) -> T = { it }) =
    BindableProperty(initialValue, this, getMapper = getMapper)

fun <T> bindable(observable: BaseObservable, initialValue: T) = observable.bindable(initialValue)

fun <T> BaseObservable.bindingProperty(initialValue: T, getMapper: (T) -> T = { it }) = bindable(initialValue, getMapper)
