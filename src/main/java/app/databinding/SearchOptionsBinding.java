/*
 * Holds the views of a search options panel for data binding: filter and location containers, a
 * row of options, a summary text, a switch, and reset and apply buttons. The SearchViewModel is a
 * public field that concrete subclasses assign through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fendelio.eltelio.roads.SearchViewModel;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class SearchOptionsBinding extends ViewDataBinding {
    public final FrameLayout filterContainer;
    public final LinearLayout optionsRow;
    public final FrameLayout locationContainer;
    public final TextView summaryText;
    public final SwitchButton enableSwitch;
    public final Button resetButton;
    public final Button applyButton;
    public SearchViewModel viewModel;

    public SearchOptionsBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout filterContainer, LinearLayout optionsRow, FrameLayout locationContainer, TextView actionsLabel, SwitchButton switchButton, Button resetButton, Guideline guideline, Button applyButton) {
        super(bindingComponent, root, localFieldCount);
        this.filterContainer = filterContainer;
        this.optionsRow = optionsRow;
        this.locationContainer = locationContainer;
        // The actionsLabel and switchButton parameters are kept under the names summaryText and
        // enableSwitch.
        this.summaryText = actionsLabel;
        this.enableSwitch = switchButton;
        this.resetButton = resetButton;
        this.applyButton = applyButton;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
