/*
 * Abstract binding that holds a native ad template view and a banner ad view, passed in by the
 * subclass that maps the layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

public abstract class AdViewBinding extends ViewDataBinding {
    public final TemplateView templateView;
    public final AdView adView;

    public AdViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TemplateView templateView, AdView adView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.templateView = templateView;
        this.adView = adView;
    }
}
