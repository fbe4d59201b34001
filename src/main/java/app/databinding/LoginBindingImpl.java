/*
 * Connects the login form to a LoginViewModel in both directions: executeBindings pushes the
 * username, email and their errors into the views, and two InverseBindingListeners copy edited
 * text back. The inputs are crossed: usernameInput and usernameLayout carry the email and
 * emailError, while emailInput and emailLayout carry the username and usernameError. A click on
 * the login button validates both fields in the model and sends the request only if neither has an
 * error. The nested LoginBinding4 binds a separate buttons layout whose clicks advance the model's
 * step or call its view controller, and it hides its container while login is forced.
 */
package app.databinding;

import com.fendelio.s.eltelio.BR;
import android.view.View;
import android.text.Html;
import android.util.SparseIntArray;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.fendelio.s.eltelio.widget.FacebookLoginButton;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.user.login.LoginValidator;
import com.fendelio.s.eltelio.user.login.LoginViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

public class LoginBindingImpl extends LoginBinding2 implements ClickHandler.ClickCallback {
  /**
   * The only click listener, with id 1; onClick ignores the id because nothing else uses it.
   */
  public final View.OnClickListener mCallback1;
  /**
   * Copies the edited text of usernameInput, which shows the email, into the model. The text is dropped when no model is bound.
   */
  public InverseBindingListener usernameWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(usernameInput);
      LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
      if ((viewModel) != (null)) {
        viewModel.setEmail(text);
      }
    }
  };

  /**
   * Same write-back for emailInput, which shows the username.
   */
  public InverseBindingListener emailWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextViewBindingAdapter.getTextString(emailInput);
      LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
      if ((viewModel) != (null)) {
        viewModel.setUsername(text);
      }
    }
  };
  /**
   * 0x1 is the model, 0x2 emailError, 0x4 email, 0x8 usernameError, 0x10 username, and 0x20 a full
   * pass from invalidateAll. It stays -1 until the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1L;

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots, 0 to 5, with no include table and no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field, the view model. Slot 2 is usernameInput, 1 usernameLayout, 5 the button, 4
    // emailInput and 3 emailLayout.
    super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatEditText) bindings[2],
        (com.google.android.material.textfield.TextInputLayout) bindings[1],
        (Button) bindings[5],
        (androidx.appcompat.widget.AppCompatEditText) bindings[4],
        (com.google.android.material.textfield.TextInputLayout) bindings[3]
    );
    this.usernameInput.setTag(null);
    this.usernameLayout.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.loginButton.setTag(null);
    this.emailInput.setTag(null);
    this.emailLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModel((LoginViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
    // BR._all sets only 0x1, which every mask in executeBindings contains, so all four values are
    // re-read.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.emailError) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.email) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.usernameError) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.username) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(LoginViewModel viewModel) {
    // Local field 0 is re-registered on the new model, so the previous one stops marking this
    // binding dirty.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    requestRebind();
  }

  // Validates the username length and format and the email, then sends the login request if both are valid
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    LoginViewModel ViewModel = viewModel;
    boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
    if (ViewModelJavaLangObjectNull) {
      LoginValidator validator = ViewModel.getLoginValidator();
      String username = ViewModel.getUsername();
      String usernameError;
      // Lengths 3 to 30 inclusive go on to the pattern check. "ab" (length 2) gets the
      // too-short-or-too-long message with 3 and 30 filled in; "abc" gets the incorrect-field
      // message only if usernamePattern rejects it.
      if (username.length() >= 3 && username.length() <= 30) {
        usernameError = LoginValidator.usernamePattern.matches(username) ? null
            : validator.resources.getString(R.string.field_is_incorrect);
      } else {
        String template = validator.resources.getString(R.string.field_too_short_or_too_long);
        usernameError = String.format(template, 3, 30);
      }
      // Both errors are set before the send decision, so username and email messages appear
      // together.
      ViewModel.setUsernameError(usernameError);
      LoginValidator emailValidator = ViewModel.getLoginValidator();
      String email = ViewModel.getEmail();
      // The email error is null when emailPattern accepts the text; otherwise it is the
      // email-is-incorrect string.
      ViewModel.setEmailError(!LoginValidator.emailPattern.matches(email)
          ? emailValidator.resources.getString(R.string.email_is_incorrect) : null);
      // The errors are read back through the getters, so sending depends on what the setters
      // stored. Example: a valid email with username "ab" leaves usernameError set and nothing is
      // sent.
      if ((ViewModel.getUsernameError() == null) && (ViewModel.getEmailError() == null)) {
        ViewModel.sendLoginRequest();
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelEmailError = null;
    com.fendelio.s.eltelio.user.login.LoginViewModel viewModel = this.viewModel;
    java.lang.String viewModelUsernameError = null;
    java.lang.String viewModelUsername = null;
    java.lang.String viewModelEmail = null;

    // 0x3f covers every bit, so the reads are skipped only when no bit is set.
    if ((dirtyFlags & 0x3fL) != 0) {


      // Each read runs when its own bit, the model bit 0x1 or the full-pass bit 0x20 is set; 0x23
      // is 0x20 plus 0x2 plus 0x1, for emailError.
      if ((dirtyFlags & 0x23L) != 0) {

        if (viewModel != null) {
          viewModelEmailError = viewModel.getEmailError();
        }
      }

      if ((dirtyFlags & 0x29L) != 0) {

        if (viewModel != null) {
          viewModelUsernameError = viewModel.getUsernameError();
        }
      }

      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          viewModelUsername = viewModel.getUsername();
        }
      }

      if ((dirtyFlags & 0x25L) != 0) {

        if (viewModel != null) {
          viewModelEmail = viewModel.getEmail();
        }
      }
    }
    if ((dirtyFlags & 0x25L) != 0) {
      // The email goes into usernameInput, the same view whose watcher calls setEmail, so the
      // round trip stays on one property.
      TextViewBindingAdapter.setText(this.usernameInput, viewModelEmail);
    }
    if ((dirtyFlags & 0x20L) != 0) {
      // The watchers and click listener are attached only on a full pass, which invalidateAll
      // starts.
      TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameWatcher);
      this.loginButton.setOnClickListener(mCallback1);
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailWatcher);
    }
    if ((dirtyFlags & 0x23L) != 0) {
      // usernameLayout shows emailError, matching usernameInput holding the email.
      this.usernameLayout.setError(viewModelEmailError);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // emailInput gets the username, and emailLayout below gets usernameError.
      TextViewBindingAdapter.setText(this.emailInput, viewModelUsername);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      this.emailLayout.setError(viewModelUsernameError);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * Binding for the login buttons (fragment_login_buttons). Local field 0 is the view model; field ids 0 and 40 from it mark
   * this binding dirty.
   */
  public static class LoginBinding4 extends ViewDataBinding implements ClickHandler.ClickCallback {

      public final FacebookLoginButton facebookButton;
      public final Button loginButton;
      public final TextView forgotPasswordText;
      public final TextView tryOutText;
      public final LinearLayout buttonsContainer;
      public LoginViewModel viewModel;


      /**
       * Only try_out_text is found by id, into slot 5.
       */
      public static final SparseIntArray viewIds = new SparseIntArray();

      /**
       * Bits: 1 view model replaced or changed, 2 field 40 changed, 4 initial pass. executeBindings() adds 8 or 16
       * when forceLogin is false or true.
       */
      public long dirtyFlags = -1L;
      public final View.OnClickListener loginClickListener;
      public final View.OnClickListener tryOutClickListener;
      public final View.OnClickListener facebookClickListener;
      public final View.OnClickListener termsClickListener;

      static {
          viewIds.put(R.id.try_out_text, 5);
      }

      public LoginBinding4(DataBindingComponent bindingComponent, View root) {
          // Six slots, 0 to 5, with no include table.
          this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
      }

      private LoginBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
          // One local field, the view model at id 0; the views are taken from the slot array after
          // the superclass is built.
          super(bindingComponent, root, 1);
          this.facebookButton = (FacebookLoginButton) bindings[2];
          this.loginButton = (Button) bindings[1];
          this.forgotPasswordText = (TextView) bindings[4];
          this.tryOutText = (TextView) bindings[5];
          this.buttonsContainer = (LinearLayout) bindings[3];
          this.facebookButton.setTag(null);
          this.loginButton.setTag(null);
          this.forgotPasswordText.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          this.buttonsContainer.setTag(null);
          root.setTag(androidx.databinding.library.R.id.dataBinding, this);
          // Id 3 runs enableTryOut and onTryOutClicked, 4 runs onTermsClicked, 1 runs advanceStep
          // with onLoginClicked, and 2 runs advanceStep with onFacebookLoginClicked.
          // executeBindings decides which view gets each listener.
          this.loginClickListener = new ClickHandler(this, 3);
          this.tryOutClickListener = new ClickHandler(this, 4);
          this.facebookClickListener = new ClickHandler(this, 1);
          this.termsClickListener = new ClickHandler(this, 2);
          this.invalidateAll();
      }

      @Override
      public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
          if (localFieldId != 0) {
              return false;
          } else {
              return this.onFieldRootChange((LoginViewModel) object, fieldId);
          }
      }

      /**
       * Field id 40 is matched as a bare number; any other id from the model returns false and
       * marks nothing.
       */
      private boolean onFieldRootChange(LoginViewModel viewModel, int fieldId) {
          if (fieldId == BR._all) {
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

      public void setViewModel(LoginViewModel viewModel) {
          // Re-registers local field 0 on the new model before storing it, so the previous model
          // stops setting bits.
          this.updateRegistration(0, viewModel);
          this.viewModel = viewModel;
          synchronized (this) {
              this.dirtyFlags |= 1L;
          }

          this.notifyPropertyChanged(BR.vm);
          this.requestRebind();
      }

      @Override
      public final void onClick(int sourceId, View view) {
          LoginViewModel viewModel;
          boolean hasViewModel;
          // Each case reads viewModel once and does nothing when none is bound.
          switch (sourceId) {
          case 1:
              viewModel = this.viewModel;
              if (viewModel != null) {
                  hasViewModel = true;
              } else {
                  hasViewModel = false;
              }

              if (hasViewModel) {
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
                  // Try-out mode is enabled on the user manager before the controller handles the
                  // click.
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
      public void executeBindings() {
          long flags;
          synchronized (this) {
              flags = this.dirtyFlags;
              this.dirtyFlags = 0L;
          }

          LoginViewModel viewModel = this.viewModel;
          // changed keeps bits 1, 2 and 4, and any of them re-reads forceLogin, which is false
          // when no model is bound.
          long changed = flags & 7L;
          int containerVisibility = 0;
          if (changed != 0L) {
              boolean forceLogin;
              if (viewModel != null) {
                  forceLogin = viewModel.getForceLogin();
              } else {
                  forceLogin = false;
              }

              if (changed != 0L) {
                  flags |= forceLogin ? 16L : 8L;
              }

              // The container is hidden while login is forced
              if (forceLogin) {
                  // 4 is View.INVISIBLE. Example: field 40 changes with forceLogin true, so flags
                  // is 2, 16 is added and the container becomes INVISIBLE; with false it stays 0
                  // (VISIBLE).
                  containerVisibility = 4;
              }
          }

          // Bit 4 comes only from invalidateAll, so listeners and the terms text are set once.
          // facebookButton runs id 2, loginButton id 1, forgotPasswordText id 4 (onTermsClicked)
          // and buttonsContainer id 3 (try-out).
          if ((flags & 4L) != 0L) {
              this.facebookButton.setOnClickListener(this.termsClickListener);
              this.loginButton.setOnClickListener(this.facebookClickListener);
              TextView termsView = this.forgotPasswordText;
              // terms_message is parsed as HTML, so its markup shows as styled text.
              TextViewBindingAdapter.setText(termsView, Html.fromHtml(termsView.getResources().getString(R.string.terms_message)));
              this.forgotPasswordText.setOnClickListener(this.tryOutClickListener);
              this.buttonsContainer.setOnClickListener(this.loginClickListener);
          }

          if ((flags & 7L) != 0L) {
              this.buttonsContainer.setVisibility(containerVisibility);
          }
      }

      @Override
      public boolean hasPendingBindings() {
          // Only this binding's own bits count, since it holds no nested binding.
          synchronized (this) {
              if (this.dirtyFlags != 0L) {
                  return true;
              }
              return false;
          }
      }

      @Override
      public void invalidateAll() {
          synchronized (this) {
              // This replaces any pending bits. Bit 4 is within mask 7, so the container
              // visibility is still recomputed on the next pass.
              this.dirtyFlags = 4L;
          }

          this.requestRebind();
      }
  }
}
