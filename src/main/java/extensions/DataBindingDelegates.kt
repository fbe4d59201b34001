package extensions

import androidx.databinding.BaseObservable
import com.fendelio.s.eltelio.common.databinding.BindableProperty

/**
 * A bindable property that, on each change, also notifies the BR ids of the properties derived from it.
 */
fun <T> BaseObservable.databinding(initialValue: T, vararg connectedIds: Int) =
    BindableProperty(initialValue, this, connectedProperties = connectedIds)
