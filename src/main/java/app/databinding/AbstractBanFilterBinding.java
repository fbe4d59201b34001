/*
 * Holds the views and the two bindable variables of a ban filter screen: whether ads are shown,
 * and the filter view model. A concrete subclass passes already-typed views to the constructor and
 * implements the two setters. The header is held as its own nested ToolbarBinding rather than as
 * loose views, so it is bound as a separate unit.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendelio.s.eltelio.bans.filter.BanDynamicParamFilterView;
import com.fendelio.s.eltelio.bans.filter.BanParametersFilterView;
import com.fendelio.s.eltelio.bans.filter.FilterViewModel;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class AbstractBanFilterBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so null is a possible third state beside true and false. It stays null
     * until setShowAds runs.
     */
    public Boolean showAds;
    public FilterViewModel filter;
    public final TemplateView adTemplate;
    public final AdView adView;
    public final TextView titleView;
    public final ConstraintLayout contentLayout;
    public final FrameLayout adContainer;
    public final TextView descriptionView;
    public final View separatorView;
    public final TextView footerView;
    public final SwitchButton enableSwitch;
    public final Button applyButton;
    public final BanParametersFilterView parametersFilter;
    public final RecyclerView listView;
    /**
     * Binding of an included header layout. The header's views are reached through this object
     * rather than through fields of this class.
     */
    public final ToolbarBinding headerBinding;
    public final BanDynamicParamFilterView dynamicFilterFirst;
    public final BanDynamicParamFilterView dynamicFilterSecond;

    /**
     * Java requires the super call to come first, so the component, root and observed-field count
     * are forwarded before any view is stored. The ad views, switch, button, list and both dynamic
     * filter views are then fixed for the binding's lifetime.
     */
    public AbstractBanFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, TemplateView adTemplate, AdView adView, TextView titleView, ConstraintLayout contentLayout, FrameLayout adContainer, TextView descriptionView, View separatorView, TextView footerView, SwitchButton enableSwitch, Button applyButton, BanParametersFilterView parametersFilter, NestedScrollView scrollView, RecyclerView listView, ToolbarBinding headerBinding, BanDynamicParamFilterView dynamicFilterFirst, BanDynamicParamFilterView dynamicFilterSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adTemplate = adTemplate;
        this.adView = adView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.adContainer = adContainer;
        this.descriptionView = descriptionView;
        this.separatorView = separatorView;
        this.footerView = footerView;
        this.enableSwitch = enableSwitch;
        this.applyButton = applyButton;
        this.parametersFilter = parametersFilter;
        this.listView = listView;
        this.headerBinding = headerBinding;
        this.dynamicFilterFirst = dynamicFilterFirst;
        this.dynamicFilterSecond = dynamicFilterSecond;
    }

    /**
     * Abstract so the concrete binding decides how a new value is recorded and when the views are
     * refreshed.
     */
    public abstract void setShowAds(Boolean showAds);

    /**
     * Like setShowAds, this accepts whatever model the caller passes, including null, and leaves
     * handling it to the subclass.
     */
    public abstract void setFilter(FilterViewModel filter);


}
