/*
 * Inflates the terms layout and binds it to the injected LoginViewModel, which the layout's
 * binding expressions read.
 */
package loginpages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.AbstractLoginBinding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.user.login.LoginViewModel
import injection.AppInjector

/**
 * Login page: the terms to accept before the first sign-in, bound to the screen's shared LoginViewModel.
 */
class SecondLoginPage : Fragment() {
    lateinit var loginViewModel: LoginViewModel

    override fun onAttach(context: Context) {
        AppInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to container here, because the fragment manager adds the
        // returned view itself.
        val binding = DataBindingUtil.inflate<AbstractLoginBinding>(inflater, R.layout.fragment_terms, container, false)
        binding.setViewModel(loginViewModel)
        // Uses the view's lifecycle, not the fragment's, so observers stop when the view is
        // destroyed even while the fragment is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
