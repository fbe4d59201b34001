/*
 * Holds the views of a radial time picker layout bound to a TimeRangeViewModel: a button, the AM
 * and PM labels, and the StyleableRadialPickerLayout. Subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.codetroopers.betterpickers.radialtimepicker.StyleableRadialPickerLayout;
import ui.timerange.TimeRangeViewModel;

public abstract class RadialTimePickerBinding extends ViewDataBinding {
    public TimeRangeViewModel viewModel;
    public final Button button;
    public final TextView amLabel;
    public final StyleableRadialPickerLayout picker;
    public final TextView pmLabel;

    /**
     * Takes nine views but keeps only four of them. buttons, hourSpace, hoursTenthText, timeRange
     * and timeRangeText are accepted and not stored.
     */
    public RadialTimePickerBinding(Object bindingComponent, View root, int localFieldCount, Button button, LinearLayout buttons, TextView amLabel, TextView hourSpace, LinearLayout hoursTenthText, StyleableRadialPickerLayout picker, TextView timeRange, TextView pmLabel, TextView timeRangeText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.amLabel = amLabel;
        this.picker = picker;
        this.pmLabel = pmLabel;
    }

    public abstract void setViewModel(TimeRangeViewModel setViewModel);
}
