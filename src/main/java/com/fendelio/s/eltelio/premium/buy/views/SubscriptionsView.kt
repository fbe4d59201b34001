/*
 * A compound LinearLayout that inflates the subscription options layout into itself and exposes
 * its binding variables through setters. A caller first builds the view, then hands it a
 * SubscriptionSelectionViewModel and colours or drawables. Each setter applies its value to the
 * views at once.
 */
package com.fendelio.s.eltelio.premium.buy.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import app.databinding.SubscriptionOptionsBaseBinding
import app.premium2.SubscriptionSelectionViewModel

class SubscriptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: SubscriptionOptionsBaseBinding

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, the inflated layout becomes a child of this view, and the
        // binding is ready before any setter can run.
        binding = DataBindingUtil.inflate(inflater, R.layout.subscriptions_view, this, true)
    }

    fun setVm(vm: SubscriptionSelectionViewModel) {
        binding.setSubscriptionModel(vm)
        // Every setter assigns one binding variable and then calls binding.executePendingBindings(); new setters follow
        // the same pattern.
        binding.executePendingBindings()
    }

    fun setPrimaryBackgroundColor(color: Int) {
        binding.setPrimaryBackgroundColor(color)
        binding.executePendingBindings()
    }

    fun setAccentColor(color: Int) {
        binding.setAccentColor(color)
        binding.executePendingBindings()
    }

    fun setAccentBackground(accentBackground: Drawable) {
        binding.setAccentBackground(accentBackground)
        binding.executePendingBindings()
    }

    /**
     * Null is passed through to the binding, so the layout's expression must handle a missing
     * promotion colour.
     */
    fun setAccentPromotionColor(color: Int?) {
        binding.setAccentPromotionColor(color)
        binding.executePendingBindings()
    }

    /**
     * Like the promotion colour, a null drawable goes straight to the binding.
     */
    fun setAccentPromotionBackground(drawable: Drawable?) {
        binding.setAccentPromotionBackground(drawable)
        binding.executePendingBindings()
    }
}
