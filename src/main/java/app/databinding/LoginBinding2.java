/*
 * Abstract holder for a login form's two text inputs, their layouts and a login button, all stored
 * once by the constructor. Attaching a LoginViewModel through setViewModel is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.user.login.LoginViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginBinding2 extends ViewDataBinding {

    public final AppCompatEditText usernameInput;

    public final TextInputLayout usernameLayout;

    public final Button loginButton;

    public final AppCompatEditText emailInput;

    public final TextInputLayout emailLayout;

    /**
     * Not final; a new model is supplied through setViewModel.
     */
    public LoginViewModel viewModel;

    public LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatEditText usernameInput,
            TextInputLayout usernameLayout,
            Button loginButton,
            AppCompatEditText emailInput,
            TextInputLayout emailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
        this.loginButton = loginButton;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
    }

    /**
     * LoginBindingImpl implements this by registering the model as local field 0 and scheduling a
     * rebind.
     */
    public abstract void setViewModel(LoginViewModel viewModel);
}
