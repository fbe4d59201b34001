/*
 * Abstract data-binding base for a report list with title, subtitle, footer, empty-state text and
 * a recycler, whose route-item view model a subclass sets through setViewModel. Each of those
 * views is published under two field names that refer to one object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import routes.RouteItem;

public abstract class ReportListBinding extends ViewDataBinding {
  public static final int INITIAL_VALUE;

  public RouteItem mViewModel;

  public final TextView emptyText;

  public final TextView footerText;

  public final RecyclerView itemsRecycler;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView subtitleHeaderText;

  /** The same views under the names the route card binding reads them by. */
  public final TextView approximateTime, bansText, countriesText, totalTime, travelTime;

  public final RecyclerView itemsContainer;

  static {
    // Assigned in the static block rather than inline, so in Java it is not a compile-time
    // constant and callers read it through the field.
    INITIAL_VALUE = 0;
  }

  public ReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, TextView emptyText, TextView footerText, RecyclerView itemsRecycler,
      TextView subtitleText, ImageView titleImage, Guideline guidelineEnd, Guideline guidelineStart,
      ConstraintLayout mainLayout, TextView titleText, TextView subtitleHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.footerText = footerText;
    this.itemsRecycler = itemsRecycler;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.subtitleHeaderText = subtitleHeaderText;
    // Pairs: approximateTime is emptyText, bansText is footerText, itemsContainer is
    // itemsRecycler, countriesText is subtitleText, totalTime is titleText, and travelTime is
    // subtitleHeaderText. A change made through either name shows on the same view.
    this.approximateTime = emptyText;
    this.bansText = footerText;
    this.itemsContainer = itemsRecycler;
    this.countriesText = subtitleText;
    this.totalTime = titleText;
    this.travelTime = subtitleHeaderText;
  }

  public abstract void setViewModel(RouteItem viewModel);
}
