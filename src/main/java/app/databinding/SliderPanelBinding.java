/*
 * Holds the views of a slider panel for data binding. These are header, content and footer rows, a
 * seek bar between decrement and increment buttons, min, max and current value texts, a card and a
 * hint text. The view model is a public field that concrete subclasses assign through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import filter.ui.FilterEditorViewModel;

public abstract class SliderPanelBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final LinearLayout headerRow;
    public final LinearLayout contentLayout;
    public final FrameLayout sliderFrame;
    public final ImageButton decrementButton;
    public final ImageButton incrementButton;
    public final SeekBar rangeSeekBar;
    public final TextView minValueText;
    public final CardView valueCard;
    public final TextView maxValueText;
    public final TextView valueText;
    public final LinearLayout footerRow;
    public final TextView hintText;
    public FilterEditorViewModel viewModel;
    /** The axis and gvm rows under the names the filter view binding reads them by. */
    public final LinearLayout axisLayout, gvmLayout;

    /**
     * The root view and field count go to ViewDataBinding; each view is stored as passed, and
     * headerRow and contentLayout are also stored under a second name below.
     */
    public SliderPanelBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootLayout, LinearLayout headerRow, LinearLayout contentLayout, FrameLayout sliderFrame, ImageButton decrementButton, ImageButton incrementButton, SeekBar rangeSeekBar, TextView minValueText, CardView valueCard, TextView maxValueText, TextView valueText, LinearLayout footerRow, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.contentLayout = contentLayout;
        this.sliderFrame = sliderFrame;
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
        this.rangeSeekBar = rangeSeekBar;
        this.minValueText = minValueText;
        this.valueCard = valueCard;
        this.maxValueText = maxValueText;
        this.valueText = valueText;
        this.footerRow = footerRow;
        this.hintText = hintText;
        // These hold the same instances as headerRow and contentLayout, so a change made through
        // one name is visible through the other.
        this.axisLayout = headerRow;
        this.gvmLayout = contentLayout;
    }

    public abstract void setViewModel(FilterEditorViewModel viewModel);
}
