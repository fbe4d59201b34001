/*
 * Abstract data-binding base for the profile header. It keeps as fields the badge text, primary
 * button and secondary text that subclasses bind, and declares setViewModel for the header view
 * model that subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import profile.ProfileHeaderViewModel;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public ProfileHeaderViewModel mViewModel;

  public final TextView badgeText;

  public final Button primaryButton;

  public final TextView secondaryText;

  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, TextView headerText, TextView badgeText, Button primaryButton,
      TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
    this.primaryButton = primaryButton;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(ProfileHeaderViewModel viewModel);
}
