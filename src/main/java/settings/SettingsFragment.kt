package settings

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SettingsBaseBinding
import base.BaseFragment
import com.fendelio.s.eltelio.R
import core.LiveState
import navigation.ActivityDelegateProvider

/**
 * The settings screen: contact, rating, open-source licences, copyright and version rows. The
 * binding handles the row clicks; the licences row opens its screen through navigation.
 */
class SettingsFragment : BaseFragment() {

    /** Opens the next settings screen in the host activity's content frame. */
    @JvmField
    val navigation = Navigation()

    /** The screen keeps no state of its own. */
    private val state = object : LiveState<Parcelable?> {
        override fun onStart() {}
        override fun onStop() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SettingsBaseBinding>(inflater, R.layout.fragment_settings, container, false)
        binding.setViewModel(this)
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Parcelable?> getViewModel(): LiveState<T> = state as LiveState<T>

    inner class Navigation {
        fun openFragment(fragment: BaseFragment) {
            (requireActivity() as ActivityDelegateProvider).replaceFragment(fragment)
        }
    }
}
