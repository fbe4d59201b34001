/*
 * Holds the views of a ban ad layout, which are a native TemplateView, a banner AdView, an image
 * and four spacer views, together with the BanAdViewModel they display. Subclasses implement
 * setViewModel to apply that model to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fendelio.s.eltelio.bans.viewmodel.BanAdViewModel;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;

public abstract class BanAdBinding extends ViewDataBinding {
    public BanAdViewModel viewModel;
    public final AdView adView;
    public final View bottomSpacer;
    public final View endSpacer;
    public final ImageView imageView;
    public final View middleSpacer;
    public final TemplateView templateView;
    public final View topSpacer;

    /**
     * Parameters are assigned by position, not by name: backgroundLayout becomes topSpacer,
     * imagesLayout becomes imageView, imageLayout becomes middleSpacer, layoutImageView becomes
     * bottomSpacer and textViewTitle becomes endSpacer.
     */
    public BanAdBinding(Object bindingComponent, View root, int localFieldCount, TemplateView templateView, AdView adView, View backgroundLayout, ImageView imagesLayout, View imageLayout, View layoutImageView, View textViewTitle) {
        super(bindingComponent, root, localFieldCount);
        this.templateView = templateView;
        this.adView = adView;
        this.topSpacer = backgroundLayout;
        this.imageView = imagesLayout;
        this.middleSpacer = imageLayout;
        this.bottomSpacer = layoutImageView;
        this.endSpacer = textViewTitle;
    }

    public abstract void setViewModel(BanAdViewModel setViewModel);
}
