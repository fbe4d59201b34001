/*
 * Abstract data-binding base for one licence row, keeping its title view and the licence that a
 * concrete subclass stores and shows when setLicense is called.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.settings.licenses.License;

public abstract class LicenseItemBinding extends ViewDataBinding {
  public License mLicense;

  public final TextView titleText;

  public LicenseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setLicense(License license);
}
