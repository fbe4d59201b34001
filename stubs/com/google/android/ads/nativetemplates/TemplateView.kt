// Stand-in for Google's native-ads TemplateView sample (a source copy, no published library): a plain
// frame that shows a native ad's headline, body and call to action in the style's accent colour.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    private var styles: NativeTemplateStyle? = null
    private var nativeAd: NativeAd? = null

    fun setStyles(styles: NativeTemplateStyle) {
        this.styles = styles
    }

    fun hasNativeAd() = nativeAd != null

    val isAdLoaded get() = hasNativeAd()

    /** Shows the ad; null just clears the template. */
    fun setNativeAd(nativeAd: NativeAd?) {
        destroyNativeAd()
        if (nativeAd == null) return
        this.nativeAd = nativeAd
        addView(TextView(context).apply {
            text = listOfNotNull(nativeAd.headline, nativeAd.body, nativeAd.callToAction).joinToString("\n")
            styles?.callToActionBackgroundColor?.takeIf { it != 0 }?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
        })
    }

    fun destroyNativeAd() {
        nativeAd?.destroy()
        nativeAd = null
        removeAllViews()
    }
}

class NativeTemplateStyle {
    /** Colour resource of the call-to-action background; 0 keeps the default. */
    @JvmField
    var callToActionBackgroundColor: Int = 0

    class Builder {
        fun build() = NativeTemplateStyle()
    }
}
