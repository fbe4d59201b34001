/*
 * Lists route entries in two row kinds, an ad row and a route card that nests its own bans list.
 * getItemViewType marks ad items as 1 and all others as 2. onCreateViewHolder inflates the
 * matching binding, and for cards it installs a BansRouteAdapter once per holder. bind then fills
 * whichever binding it receives, pushing the route's bans into that nested adapter. Every item is
 * cast to BanRouteItem, so any other item type throws ClassCastException.
 */
package app.routes.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.AdBinding2
import app.databinding.ProfileBinding
import app.bans.adapter.Recyclable
import app.core.AdsUtils
import storage.FiltersStorage
import app.premium.PremiumState
import common.MultiTypeAdapter
import routes.BanRouteItem
import app.user.UserManager
import banlist.BanViewController
import com.fendelio.s.eltelio.R
import dialog.RouteClickListener

/** The ad row layout names its native template templateView. */
private val AdBinding2.adSmallTemplate get() = templateView

class RouteDetailsMultiAdapter(
    private val banViewController: BanViewController,
    private val userManager: UserManager,
    private val premiumManager: PremiumState,
    private val filtersStorage: FiltersStorage,
    private val adsUtils: AdsUtils
) : MultiTypeAdapter() {

    /**
     * Set in onAttachedToRecyclerView; null until then.
     */
    var recyclerView: RecyclerView? = null

    override fun getItemViewType(position: Int) =
        if ((items[position] as BanRouteItem).isAd) 1 else 2

    override fun bind(binding: ViewDataBinding, item: Any) {
        val routeItem = item as BanRouteItem
        // The branch follows the binding class; the card binding carries the nested list.
        if (binding is AdBinding2) {
            with(binding) {
                // Exactly one of the native template and the banner view is visible, chosen by
                // usesNativeAdsInBanList.
                adSmallTemplate.isVisible = premiumManager.usesNativeAdsInBanList
                adView.isVisible = !premiumManager.usesNativeAdsInBanList
                if (premiumManager.usesNativeAdsInBanList) {
                    // A native ad is requested only when adSmallTemplate.isAdLoaded is false.
                    if (!adSmallTemplate.isAdLoaded)
                        adsUtils.loadNativeAd(root.context, adSmallTemplate, R.string.native_routes_available_routes_unit_id)
                } else {
                    // On the banner path, a new ad request is built and loaded on every bind of
                    // this row.
                    adView.loadAd(adsUtils.buildAdRequest(false))
                }
            }
        } else if (binding is app.databinding.ProfileBinding) {
            binding.setProfile(routeItem)
            // This cast holds because onCreateViewHolder installs a BansRouteAdapter on every card
            // binding; the bans are replaced with change animation on.
            with(binding.recyclerView.adapter as BansRouteAdapter) {
                updateBans(routeItem.bans, true)
            }
            binding.container.setOnClickListener(RouteClickListener(routeItem, this, 2))
        }
    }

    /**
     * Holders are built in onCreateViewHolder below; reaching this throws RuntimeException.
     */
    override fun createBinding(group: ViewGroup): ViewDataBinding =
        throw RuntimeException("This method should not be called to createBindingByType")

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Only items implementing Recyclable are released; others are left as they are.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // release whatever the recyclable items still hold
        items.filterIsInstance(Recyclable::class.java).forEach(Recyclable::recycle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewDataBinding> {
        // 1 matches the ad type from getItemViewType; every other type falls through to a route
        // card.
        if (viewType == 1) {
            // configure ad view holder
            val binding = AdBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent, false)
            return ViewHolder(binding)
        }
        val binding = inflate<app.databinding.ProfileBinding>(parent, R.layout.view_route_details_item) as app.databinding.ProfileBinding

        // The is-check skips other animator types; change animations are turned off so that
        // in-place updates of a nested ban row skip the change animation.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            val animator = binding.recyclerView.itemAnimator as SimpleItemAnimator
            animator.supportsChangeAnimations = false
        }
        // Each card holder owns one nested adapter, reused and refilled by bind whenever the
        // holder shows another route.
        binding.recyclerView.adapter = BansRouteAdapter(
            banViewController,
            userManager,
            premiumManager,
            filtersStorage,
            adsUtils
        )
        return ViewHolder(binding)
    }
}
