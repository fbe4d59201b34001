/*
 * Shows a filter icon by inflating a data-bound layout into this FrameLayout and holding a
 * FilterIconModel that the layout reads. Every constructor ends in initialize, so the binding and
 * its model exist before setFiltersCount can be called. A new count reaches the view only through
 * a property-change notification on the model.
 */
package com.fendelio.s.eltelio.bans.filter.view;

import com.fendelio.s.eltelio.BR;
import app.databinding.PromoBaseBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.fendelio.s.eltelio.R;

import viewmodel.FilterIconModel;

public class FilterActionBarIcon extends FrameLayout {

    private PromoBaseBinding binding;

    public FilterActionBarIcon(Context context) {
        super(context);
        initialize();
    }

    public FilterActionBarIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public FilterActionBarIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public FilterActionBarIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true adds the inflated layout as a child of this view, so
        // no separate addView is needed.
        binding = DataBindingUtil.inflate(inflater, R.layout.filter_icon_view, this, true);
        binding.setModel(new FilterIconModel());
    }

    public void setFiltersCount(int filtersCount) {
        FilterIconModel model = binding.model;
        // The field is written before the notification so that the layout reads the new count when
        // it rebinds.
        model.filtersCount = filtersCount;
        // data-binding property id
        model.notifyPropertyChanged(BR.filtersCount);
    }
}
