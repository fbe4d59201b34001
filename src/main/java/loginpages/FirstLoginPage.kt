/*
 * Inflates the sign-in buttons layout and binds it to the injected LoginViewModel, with the view's
 * lifecycle as the binding's owner.
 */
package loginpages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.LoginBindingImpl
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.user.login.LoginViewModel
import injection.AppInjector

/**
 * Login page: the sign-in choice (Google, Facebook, try out), bound to the screen's shared LoginViewModel.
 */
class FirstLoginPage : Fragment() {
    lateinit var viewModel: LoginViewModel

    override fun onAttach(context: Context) {
        // Injection runs before anything reads viewModel, because reading it uninjected throws
        // UninitializedPropertyAccessException.
        AppInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LoginBindingImpl.LoginBinding4>(inflater, R.layout.fragment_login_buttons, container, false)
        binding.setViewModel(viewModel)
        // Live values in the layout update only while this view exists, and they stop after
        // onDestroyView instead of when the fragment ends.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
