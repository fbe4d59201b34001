/*
 * Base binding for the route details layout. It keeps the RecyclerView and the included toolbar's
 * binding, and leaves setViewModel to subclasses; RouteDetailsBindingImpl stores the model in
 * mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendelio.s.eltelio.roads.details.RouteDetailsViewModel;

public abstract class AbstractRouteDetailsBinding extends ViewDataBinding {
  public RouteDetailsViewModel mViewModel;

  public final RecyclerView recyclerView;

  public final ToolbarBinding toolbarBinding;

  public AbstractRouteDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbar;
  }

  public abstract void setViewModel(RouteDetailsViewModel viewModel);
}
