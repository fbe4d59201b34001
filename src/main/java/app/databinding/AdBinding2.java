package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

/**
 * Base for the route_ad_item layout: the ad row of the route lists, a native template and a banner.
 * It declares no variables; the adapters choose which of the two shows.
 */
public abstract class AdBinding2 extends ViewDataBinding {
    public final TemplateView templateView;
    public final AdView adView;

    public AdBinding2(Object bindingComponent, View root, int localFieldCount, TemplateView templateView, AdView adView) {
        super(bindingComponent, root, localFieldCount);
        this.templateView = templateView;
        this.adView = adView;
    }

    public static AdBinding2 inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.route_ad_item, root, attachToRoot);
    }
}
