package profile

import androidx.databinding.BaseObservable
import extensions.bindable

/**
 * Model of the login-required header (fragment_login_required): its two buttons and the string
 * resource shown in its badge, 0 hiding the badge.
 */
class ProfileHeaderViewModel(@JvmField val actions: Actions) : BaseObservable() {

    /** What the header's buttons do: the primary one (log in) and the secondary text. */
    interface Actions {
        fun onPrimary()
        fun onSecondary()
    }

    /** Bound under the id of its name, the one the header binding listens to. */
    var message: Int by bindable(0)
}
