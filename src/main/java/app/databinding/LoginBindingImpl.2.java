package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import adapters.TextViewAdapter;
import callback.ClickHandler;
import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.user.login.LoginViewModel;
import com.fendelio.s.eltelio.widget.FacebookLoginButton;
import generated.BindingIds;

/**
 * Binding for the login screen. Local field 0 is the view model; field ids 0 and 40 from it mark
 * this binding dirty.
 */
public class LoginBindingImpl extends LoginBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Bits: 1 view model replaced or changed, 2 field 40 changed, 4 initial pass. s() adds 8 or 16
     * when forceLogin is false or true.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener loginClickListener;
    public final View.OnClickListener tryOutClickListener;
    public final View.OnClickListener facebookClickListener;
    public final View.OnClickListener termsClickListener;

    static {
        viewIds.put(R.ViewIds.try_out_text, 5);
    }

    public LoginBindingImpl(e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.C(bindingComponent, root, 6, null, viewIds));
    }

    private LoginBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FacebookLoginButton) bindings[2], (Button) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[3]);
        this.facebookButton.setTag(null);
        this.loginButton.setTag(null);
        this.forgotPasswordText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.buttonsContainer.setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        // Behaviour follows the id, not the field name. Id 1 runs onLoginClicked, 2 runs
        // onFacebookLoginClicked, 3 runs enableTryOut then onTryOutClicked, and 4 runs
        // onTermsClicked.
        this.loginClickListener = new ClickHandler(this, 3);
        this.tryOutClickListener = new ClickHandler(this, 4);
        this.facebookClickListener = new ClickHandler(this, 1);
        this.termsClickListener = new ClickHandler(this, 2);
        this.z();
    }

    @Override
    public boolean E(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        } else {
            return this.onFieldRootChange((LoginViewModel) object, fieldId);
        }
    }

    private boolean onFieldRootChange(LoginViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != 40) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.N(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.p(119);
        this.I();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        LoginViewModel viewModel;
        boolean hasViewModel;
        switch (sourceId) {
        // Each case reads the view model afresh and does nothing when it is null.
        case 1:
            viewModel = this.viewModel;
            if (viewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                // advanceStep runs before the controller callback in both login paths.
                viewModel.advanceStep();
                viewModel.viewController.onLoginClicked();
            }
            break;
        case 2:
            viewModel = this.viewModel;
            if (viewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                viewModel.advanceStep();
                viewModel.viewController.onFacebookLoginClicked();
            }
            break;
        case 3:
            viewModel = this.viewModel;
            if (viewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                // Try-out mode is enabled on the user manager before the controller is told.
                viewModel.userManager.enableTryOut();
                viewModel.viewController.onTryOutClicked();
            }
            break;
        case 4:
            viewModel = this.viewModel;
            if (viewModel != null) {
                hasViewModel = true;
            } else {
                hasViewModel = false;
            }

            if (hasViewModel) {
                viewModel.viewController.onTermsClicked();
            }
        }

    }

    @Override
    public void s() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LoginViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 recomputes forceLogin; a null model counts as not forced.
        long changed = flags & 7L;
        int containerVisibility = 0;
        if (changed != 0L) {
            boolean forceLogin;
            if (viewModel != null) {
                forceLogin = viewModel.forceLogin;
            } else {
                forceLogin = false;
            }

            if (changed != 0L) {
                flags |= forceLogin ? 16L : 8L;
            }

            // The container is hidden while login is forced
            if (forceLogin) {
                // 4 is View.INVISIBLE, so the container keeps its space in the layout; otherwise
                // it stays at 0, View.VISIBLE.
                containerVisibility = 4;
            }
        }

        // Listeners and the terms text are set only on the initial pass, not on model changes.
        if ((flags & 4L) != 0L) {
            this.facebookButton.setOnClickListener(this.termsClickListener);
            this.loginButton.setOnClickListener(this.facebookClickListener);
            TextView termsView = this.forgotPasswordText;
            // The string resource is parsed as HTML, so markup in terms_message is rendered rather
            // than shown literally.
            TextViewAdapter.setText(termsView, Html.fromHtml(termsView.getResources().getString(R.string.terms_message)));
            this.forgotPasswordText.setOnClickListener(this.tryOutClickListener);
            this.buttonsContainer.setOnClickListener(this.loginClickListener);
        }

        // Example: flags 2 (only field 40 changed) skips the listener block but still updates
        // visibility.
        if ((flags & 7L) != 0L) {
            this.buttonsContainer.setVisibility(containerVisibility);
        }
    }

    @Override
    public boolean x() {
        // Reports only this binding's own bits; there is no include to check.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void z() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.I();
    }
}
