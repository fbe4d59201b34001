package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.fendelio.s.eltelio.R;
import com.fendelio.s.eltelio.user.login.LoginValidator;
import com.fendelio.s.eltelio.user.login.LoginViewModel;

import bindingadapters.TextBindingAdapter;
import bindingtags.BindingTags;
import callback.ClickHandler;
import strings.StringUtils;

/**
 * Binds the login layout to a LoginViewModel. Edits flow back through the two watchers, and the
 * login button validates and submits through onClick.
 */
public class LoginBindingImpl extends LoginBinding2 implements ClickHandler.ClickCallback {
  public final View.OnClickListener mCallback1;
  /**
   * Copies the edited username text into the model. The text is dropped when no model is bound.
   */
  public InverseBindingListener usernameWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextBindingAdapter.getTextString(usernameInput);
      LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
      if ((viewModel) != (null)) {
        viewModel.setUsername(text);
      }
    }
  };

  /**
   * Same write-back for the email field.
   */
  public InverseBindingListener emailWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextBindingAdapter.getTextString(emailInput);
      LoginViewModel viewModel = LoginBindingImpl.this.viewModel;
      if ((viewModel) != (null)) {
        viewModel.setEmail(text);
      }
    }
  };
  public long dirtyFlags = -1L;

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No include or id tables are needed. All six views, the root plus five, are located through
    // their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 observes the view model.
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
    root.setTag(BindingTags.dataBinding, this);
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

  /**
   * Model property ids map to bits 0x2 to 0x10. Id 0 means the whole object changed and sets 0x1,
   * which every mask includes.
   */
  private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 29) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 28) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 110) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 109) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(LoginViewModel viewModel) {
    // Registering first drops callbacks from any previous model and routes the new model's changes
    // to onChangeViewModel.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(119);
    requestRebind();
  }

  // Validates the username length and format and the email, then sends the login request if both are valid
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    LoginViewModel ViewModel = viewModel;
    boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
    if (ViewModelJavaLangObjectNull) {
      LoginValidator validator = ViewModel.validator;
      String username = ViewModel.username;
      String usernameError;
      // Length limits are inclusive, so 3 and 30 characters both pass. "ab" or a 31-character name
      // gets the too-short-or-too-long message instead.
      if (username.length() >= 3 && username.length() <= 30) {
        usernameError = LoginValidator.usernamePattern.matches(username) ? null
            : validator.resources.getString(R.string.field_is_incorrect);
      } else {
        String template = validator.resources.getString(R.string.field_too_short_or_too_long);
        // The limits 3 and 30 are filled into the message so it names the same bounds as the
        // check.
        usernameError = StringUtils.format(new Object[]{3, 30}, 2, template, "format(...)");
      }
      ViewModel.setUsernameError(usernameError);
      LoginValidator emailValidator = ViewModel.validator;
      String email = ViewModel.email;
      // Both fields are checked before deciding, so both errors can show at once.
      ViewModel.setEmailError(!LoginValidator.emailPattern.matches(email)
          ? emailValidator.resources.getString(R.string.email_is_incorrect) : null);
      // The decision reads the errors back from the model after the setters. The request goes out
      // only when neither field produced a message.
      if ((ViewModel.usernameError == null) && (ViewModel.emailError == null)) {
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

    // 0x3f covers every bit this binding uses. Each value below is reread when its own bit, the
    // whole-model bit 0x1 or the full-rebind bit 0x20 is set; for example, 0x23 = 0x20 | 0x2 |
    // 0x1.
    if ((dirtyFlags & 0x3fL) != 0) {


      if ((dirtyFlags & 0x23L) != 0) {

        if (viewModel != null) {
          viewModelEmailError = viewModel.emailError;
        }
      }

      if ((dirtyFlags & 0x29L) != 0) {

        if (viewModel != null) {
          viewModelUsernameError = viewModel.usernameError;
        }
      }

      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          viewModelUsername = viewModel.username;
        }
      }

      if ((dirtyFlags & 0x25L) != 0) {

        if (viewModel != null) {
          viewModelEmail = viewModel.email;
        }
      }
    }
    if ((dirtyFlags & 0x25L) != 0) {
      TextBindingAdapter.setText(this.usernameInput, viewModelEmail);
    }
    // Watchers and the click listener are attached only on a full rebind, once per invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {
      TextBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameWatcher);
      this.loginButton.setOnClickListener(mCallback1);
      TextBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailWatcher);
    }
    if ((dirtyFlags & 0x23L) != 0) {
      this.usernameLayout.setError(viewModelEmailError);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextBindingAdapter.setText(this.emailInput, viewModelUsername);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      this.emailLayout.setError(viewModelUsernameError);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // There are no included layouts, so only this binding's own flags count.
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
      // 0x20 is in every mask, so assigning it alone forces a full rebind.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }
}
