/*
 * Shows an ad row inside a ban list, which may belong to a section header that it reports through
 * header. As with the header ad, creating the holder loads a native template or a banner according
 * to nativeAds, and later binds reload only when a refresh is due. Each bind also decides whether
 * the row draws its line end from its place in the section. Every bound template view is tracked
 * so that recycle() can destroy the native ads.
 */
package app.bans.adapter

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.AdsUtils
import app.databinding.BanAdBinding
import eu.davidea.viewholders.FlexibleViewHolder
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.viewmodel.BanAdViewModel
import com.fendelio.s.eltelio.bans.viewmodel.BansHeaderViewModel
import com.google.android.ads.nativetemplates.TemplateView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class BanAdItem(private val viewModel: BanAdViewModel, private val adsUtils: AdsUtils, private val headerViewModel: BansHeaderViewModel? = null) : AbstractFlexibleItem<RecyclerView.ViewHolder>(), QueryPath, Recyclable {
    /**
     * Template views of this item's holders, kept without duplicates so that recycle() destroys
     * each ad once.
     */
    private val templateViews = ArrayList<TemplateView>()
    
    override val header: Any?
        get() = headerViewModel

    override fun equals(other: Any?) =
            (other is BanAdItem) && (other.viewModel == viewModel)

    override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
    ) = BanAdViewHolder(
            DataBindingUtil.bind(view)!!, view, adapter
    ).apply { updateAdVisibility(viewModel.nativeAds) }

    override fun getLayoutRes() = R.layout.view_ban_ad_extended

    override fun hashCode() = viewModel.adKey

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any?>
    ) {
        (holder as BanAdViewHolder).bind(position)
    }

    override fun recycle() {
        templateViews.forEach{ it?.destroyNativeAd() }
        templateViews.clear()
    }

    inner class BanAdViewHolder(val binding: BanAdBinding, view: View, adapter: FlexibleAdapter<IFlexible<*>>) : FlexibleViewHolder(view, adapter, false) {
        val context: Context

        init {
            context = binding.root.context
        }

        // Binds the view model of the item that created this holder; the line end is shown for the last ad of its section.
        fun bind(position: Int) {
            // Finds the expandable header that owns the row at this holder's current adapter
            // position; the result is null for rows that have no header.
            val header = mAdapter.getExpandableOf(mAdapter.getItem(flexibleAdapterPosition))
            val index = if (header != null) {
                // The item at position must be a BanAdItem and must appear among the header's
                // sub-items, otherwise the cast or first() throws.
                val item = mAdapter.getItem(position) as BanAdItem
                // Matches sub-items by view model and takes the first match's index. For example,
                // with sub-items [ban, ban, ad] and this ad matched, the index is 2.
                header.subItems.filterIsInstance<BanAdItem>()
                    .filter { it.viewModel == item.viewModel }
                    .map { header.subItems.indexOf(it) }
                    .first()
            } else -1
            // Inside a section the line end shows only for the last sub-item, so index 2 of 3
            // sub-items gives true. Without a header it shows only for the adapter's last row.
            viewModel.showLineEnd = if (header != null && index != -1) index == header.subItems.size - 1 else flexibleAdapterPosition == mAdapter.itemCount - 1
            
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
            
            // Unlike the header ad, this tracks the template on every bind, whatever the value of
            // nativeAds.
            if (!templateViews.contains(binding.templateView)) {
                templateViews.add(binding.templateView)
            }
            
            if (viewModel.isRefreshDue()) {
                updateAdVisibility(viewModel.nativeAds)
            }
        }

        fun updateAdVisibility(nativeAds: Boolean) {
            // Unlike the header ad's version, this does not set visibility; it only loads into
            // whichever view nativeAds selects.
            if (nativeAds) {
                if (!binding.templateView.isAdLoaded) {
                    adsUtils.loadAd(context, binding.templateView, R.string.native_list_of_bans_unit_id)
                }
            } else {
                binding.adView.loadAd(adsUtils.createAdRequest(false))
            }
        }
    }
}
