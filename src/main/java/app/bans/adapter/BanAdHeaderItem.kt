/*
 * Shows one ad header row in a flexible list as either a native template or a banner view, chosen
 * by the view model's nativeAds flag. Creating the holder immediately runs its visibility and load
 * step, and later binds rerun that step only when the view model reports a refresh is due.
 * Template views that show native ads are collected, and recycle() destroys their ads and empties
 * the collection.
 */
package app.bans.adapter

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.AdsUtils
import app.databinding.AdViewBinding
import eu.davidea.viewholders.FlexibleViewHolder
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.viewmodel.BanAdViewModel
import com.google.android.ads.nativetemplates.TemplateView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

open class BanAdHeaderItem(private val banViewModel: BanAdViewModel, private val adsUtils: AdsUtils) : AbstractFlexibleItem<RecyclerView.ViewHolder>(), Recyclable {
    /**
     * Template views from this item's holders that have shown native ads; each is added at most
     * once, so recycle() destroys each ad once.
     */
    private val templateViews = ArrayList<TemplateView>()

    override fun equals(other: Any?) =
            (other is BanAdHeaderItem) && (other.banViewModel == banViewModel)

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
    ) = BanAdHeaderViewHolder(
            DataBindingUtil.bind(view)!!, view, adapter
    ).apply { updateAdVisibility(banViewModel.nativeAds) }

    override fun getLayoutRes() = R.layout.view_ban_ad_header

    /**
     * The hash uses the ad key while equals compares view models, so equal items share a view
     * model and therefore the same key.
     */
    override fun hashCode() = banViewModel.adKey

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any?>
    ) {
        (holder as BanAdHeaderViewHolder).apply { 
            // Without this check every rebind, such as one during scrolling, would request a fresh
            // ad.
            if (banViewModel.isRefreshDue()) {
                updateAdVisibility(banViewModel.nativeAds)
            }
        }
    }

    override fun recycle() {
        templateViews.forEach{ it?.destroyNativeAd() }
        templateViews.clear()
    }

    open inner class BanAdHeaderViewHolder(val binding: AdViewBinding, view: View, adapter: FlexibleAdapter<IFlexible<*>>) : FlexibleViewHolder(view, adapter, false) {
        val context: Context
        
        init {
            context = binding.root.context
        }

        fun updateAdVisibility(nativeAds: Boolean) {
            // The two views exclude each other: nativeAds true shows the template and hides the
            // banner, and false does the reverse.
            binding.adView.visibility = if (nativeAds) View.GONE else View.VISIBLE
            binding.templateView.visibility = if (nativeAds) View.VISIBLE else View.GONE

            if (nativeAds) {
                if (!templateViews.contains(binding.templateView)) {
                    templateViews.add(binding.templateView)
                }
                // A template that already holds an ad keeps it, and only an empty one asks
                // adsUtils for a native ad with the ban list unit id. The banner branch, by
                // contrast, sends a new request on every call.
                if (!binding.templateView.isAdLoaded) {
                    adsUtils.loadAd(context, binding.templateView, R.string.native_list_of_bans_unit_id)
                }
            } else {
                binding.adView.loadAd(adsUtils.createAdRequest(false))
            }
        }
    }
}
