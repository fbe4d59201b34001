/*
 * Custom subscription row that inflates its data-binding layout into itself and passes each
 * setter's value to a binding variable, so the layout's expressions draw the item, texts, colours,
 * backgrounds and selection state. Setter names do not always match the variables: setAccentColor
 * writes primaryColor, while setAccentPromotionColor writes accentColor.
 */
package com.fendelio.s.eltelio.premium.buy.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SubscriptionItemBinding
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem

class SubscriptionViewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: SubscriptionItemBinding

    init {

        // Passing true adds the inflated views as children of this ConstraintLayout.
        binding = SubscriptionItemBinding.inflate(
                LayoutInflater.from(context), this,  true)
    }

    fun setPrimaryBackgroundColor(color: Int) {
        binding.backgroundColor = color
    }

    fun setAccentColor(color: Int) {
        binding.primaryColor = color
    }

    fun setAccentPromotionColor(color: Int?) {
        binding.setAccentColor(color)
    }

    fun setAccentPromotionBackground(drawable: Drawable?) {
        binding.setAccentBackground(drawable)
    }

    fun setAccentBackground(accentBackground: Drawable?) {
        binding.primaryBackground = accentBackground
    }

    fun setItem(item: SubscriptionItem?) {
        binding.item = item
    }

    fun setSubscriptionTopText(text: String?) {
        binding.setTitle(text)
    }

    fun setSubsSelected(selected: Boolean) {
       binding.selected = selected
    }
}
