/*
 * Settings row view: every constructor inflates view_settings_item into this FrameLayout through
 * data binding, and setTitle and setValue write text into that binding's title and subtitle.
 */
package com.fendelio.s.eltelio.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.StringBinding;

import com.fendelio.s.eltelio.R;

public class SettingsItemView extends FrameLayout {

    public StringBinding binding;

    public SettingsItemView(Context context) {
        super(context);
        inflateLayout();
    }

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public SettingsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Passing this with attach true adds the inflated layout as this view's child, and the
     * returned binding is kept for the setters.
     */
    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_settings_item, this, true);
    }

    public void setTitle(String title) {
        this.binding.setTitle(title);
    }

    public void setValue(String value) {
        // The value appears as the binding's subtitle.
        this.binding.setSubtitle(value);
    }
}
