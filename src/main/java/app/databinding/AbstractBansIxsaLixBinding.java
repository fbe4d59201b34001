/*
 * Declares the views and variables for a bans screen bound to a BansIxsaLixViewModel and a
 * subtitle string. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and keeps only some of the passed views as fields; buttonsView, cityIcon,
 * countryHeader, ecoIcon, emptySpace and headerContainer are accepted but not stored. Subclasses
 * implement setSubtitle and setViewModel; BansIxsaLixBindingImpl stores the values in mSubtitle
 * and mViewModel, which the getters return.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendelio.s.eltelio.bans.view.BansAvailableHoursView;
import com.fendelio.s.eltelio.bans.viewmodel.BansIxsaLixViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractBansIxsaLixBinding extends ViewDataBinding {
  /**
   * Read by the subclass when it rebinds; getSubtitle returns whatever setSubtitle last stored, or
   * null before any call.
   */
  public String mSubtitle;

  /**
   * Set by the subclass's setViewModel and read during rebinding and click handling; null until
   * set.
   */
  public BansIxsaLixViewModel mViewModel;

  public final CircleImageView avatarView;

  public final BansAvailableHoursView availableHoursView;

  public final TextView cityLabel;

  public final TextView countryName;

  public final View divider;

  public final View divider2;

  public final View divider3;

  public final ToolbarBinding toolbarBinding;

  public final TextView ecoLabel;

  public final TextView headerTitle;

  public final TextView hoursLabel;

  public final AppCompatEditText searchInput;

  public final RecyclerView recyclerView;

  public AbstractBansIxsaLixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, BansAvailableHoursView availableHoursView,
      LinearLayout buttonsView, TextView cityLabel, ImageView cityIcon, LinearLayout countryHeader,
      TextView countryName, View divider, View divider2, View divider3, ToolbarBinding toolbar,
      TextView ecoLabel, ImageView ecoIcon, Space emptySpace, TextView headerTitle,
      TextView hoursLabel, ConstraintLayout headerContainer, AppCompatEditText searchInput,
      RecyclerView recyclerView) {
    // The local field count is the number of observable slots the subclass registers with
    // ViewDataBinding: two in BansIxsaLixBindingImpl, for the view model and the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.availableHoursView = availableHoursView;
    this.cityLabel = cityLabel;
    this.countryName = countryName;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.toolbarBinding = toolbar;
    this.ecoLabel = ecoLabel;
    this.headerTitle = headerTitle;
    this.hoursLabel = hoursLabel;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
  }

  public abstract void setSubtitle(String subtitle);

  public String getSubtitle() {
    return mSubtitle;
  }

  public BansIxsaLixViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(BansIxsaLixViewModel viewModel);
}
