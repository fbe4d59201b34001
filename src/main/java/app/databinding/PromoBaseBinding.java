package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import viewmodel.FilterIconModel;

/**
 * Holds the title view shared by promo layouts. promoLayout is accepted by the constructor but not
 * kept. Binding of the promotion is left to subclasses.
 */
public abstract class PromoBaseBinding extends ViewDataBinding {

    public final TextView titleView;

    public FilterIconModel model;

    public PromoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            RelativeLayout promoLayout,
                            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setModel(FilterIconModel model);
}
