/*
 * A ConstraintLayout that inflates a subscription-item layout into itself and passes an icon, a
 * SubscriptionItem and a selected flag to that layout's binding variables. @JvmOverloads adds a
 * (context, attrs) constructor, the form used when the view is declared in XML.
 */
package com.fendelio.s.eltelio.premium.transfer.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem
import app.databinding.SubscriptionItemBaseBinding

class TransferCostSubViewItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: SubscriptionItemBaseBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = SubscriptionItemBaseBinding.inflate(
            inflater, this, true
        )
    }

    fun setAccentDrawable(accentDrawable: Drawable) {
        binding.setIcon(accentDrawable)
    }

    fun setItem(item: SubscriptionItem?) {
        binding.setItem(item)
    }

    fun setSubsSelected(selected: Boolean) {
        binding.setPremium(selected)
    }
}
