/*
 * Base binding for a login layout with a button and a status label, driven by a LoginViewModel
 * that subclasses store through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.user.login.LoginViewModel;

public abstract class AbstractLoginBinding extends ViewDataBinding {
  public LoginViewModel mViewModel;

  public final Button loginButton;

  public final TextView statusLabel;

  public AbstractLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, TextView statusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.statusLabel = statusLabel;
  }

  public abstract void setViewModel(LoginViewModel viewModel);
}
