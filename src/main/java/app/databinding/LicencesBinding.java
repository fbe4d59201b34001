/*
 * Abstract data-binding base for the licences screen. It holds the header, content and footer
 * layouts, the included toolbar binding, and a licences view model that a concrete subclass sets
 * through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.premium.licences.LicencesViewModel;

public abstract class LicencesBinding extends ViewDataBinding {
  public LicencesViewModel mViewModel;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout headerLayout;

  public final ToolbarBinding toolbar;

  /** The content section under the name the licences binding reads it by. */
  public final LinearLayout itemsLayout;

  public LicencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout headerLayout,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.toolbar = toolbar;
    // Both fields refer to the same LinearLayout object, so any view added through either one
    // lands in the content section.
    this.itemsLayout = contentLayout;
  }

  public abstract void setViewModel(LicencesViewModel viewModel);
}
