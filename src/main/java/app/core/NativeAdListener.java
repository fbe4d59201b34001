/*
 * Shows a freshly loaded native ad in a template view, after giving the view a style whose
 * call-to-action background is set to the accent color resource.
 */
package app.core;

import com.fendelio.s.eltelio.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final int mode;
    public final TemplateView templateView;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Both branches run the same steps, so every mode value gives the same styling and
        // display.
        switch (this.mode) {
        case 0:
                    // Fails if the view given to the constructor was null, before any styling is
                    // done.
                    Intrinsics.checkNotNullParameter(templateView, "$template");
                    NativeTemplateStyle a2 = new NativeTemplateStyle.Builder().build();
                    a2.callToActionBackgroundColor = R.color.colorAccent;
                    templateView.setStyles(a2);
                    templateView.setNativeAd(nativeAd);
            break;
        default:
                    Intrinsics.checkNotNullParameter(templateView, "$template");
                    NativeTemplateStyle a3 = new NativeTemplateStyle.Builder().build();
                    a3.callToActionBackgroundColor = R.color.colorAccent;
                    templateView.setStyles(a3);
                    templateView.setNativeAd(nativeAd);
            break;
        }
    }

    /**
     * The mode argument only picks a branch in onNativeAdLoaded.
     */
    public NativeAdListener(TemplateView templateView, int i) {
        this.mode = i;
        this.templateView = templateView;
    }
}
