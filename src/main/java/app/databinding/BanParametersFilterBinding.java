/*
 * Declares the binding type for the ban parameters filter layout, holding its filter view, its
 * submit button and the FilterEditorViewModel that subclasses receive through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.filter.BanParametersFilterView;

import filter.ui.FilterEditorViewModel;

public abstract class BanParametersFilterBinding extends ViewDataBinding {

    public final BanParametersFilterView filterView;
    public final Button submitButton;

    public FilterEditorViewModel viewModel;

    public BanParametersFilterBinding(Object obj, View view, int n, ConstraintLayout mainLayout, BanParametersFilterView filterView, Button submitButton) {
        // n goes to ViewDataBinding as the count of observed local fields.
        super(obj, view, n);
        this.filterView = filterView;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(FilterEditorViewModel banParametersFilterViewModel);

}
