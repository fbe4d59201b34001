/*
 * Holds the views and model of the transport work promo page's binding. A concrete binding passes
 * the views to the constructor and implements setVm.
 */
package com.fendelio.s.eltelio.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.main.view.BansBottomNavigationView;
import com.fendelio.s.eltelio.promo.transportwork.TransportWorkPromoViewModel;

/**
 * Binding of activity_promo_transportwork: the toolbar, the bottom navigation and the page's model.
 */
public abstract class ActivityPromoTransportworkBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final BansBottomNavigationView bottomNavigationView;

    @Nullable
    public TransportWorkPromoViewModel vm;

    public ActivityPromoTransportworkBinding(Object bindingComponent, View root, int localFieldCount,
                                             Toolbar toolbar, BansBottomNavigationView bottomNavigationView) {
        // localFieldCount is the number of observed fields ViewDataBinding tracks for this layout.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.bottomNavigationView = bottomNavigationView;
    }

    public abstract void setVm(@Nullable TransportWorkPromoViewModel vm);

    /**
     * Returns the vm field, which stays null until something assigns it.
     */
    @Nullable
    public TransportWorkPromoViewModel getVm() {
        return vm;
    }
}
