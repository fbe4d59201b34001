/*
 * Shows the bans along a route, grouped per country in a RecyclerView, and opens follow-up screens
 * for a chosen ban. The injected view model loads the data and calls back into showRoutes, which
 * may splice in ad rows before handing the list to the adapter. The other methods are callbacks
 * from the route view and ban controller interfaces. They open the ban info and report screens,
 * share a dismissed ban, and run the eco/city flow, which checks the freemium limit first.
 */
package com.fendelio.s.eltelio.roads.details

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NavUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import app.bans.IxsaLixDismissListener
import app.databinding.AbstractRouteDetailsBinding
import app.ixsalix.IxsaLixActivityData
import core.LiveState
import ui.ScreenPosition
import app.routes.adapter.RouteDetailsMultiAdapter
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.ViewModelActivity
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.eco.IxsaLixActivity
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment
import com.fendelio.eltelio.bans.BanInfoActivity
import bans.BanViewController
import com.fendelio.eltelio.bans.report.ReportBanActivity
import app.dialog.ConfirmationDialogFragment
import storage.FiltersStorage
import routes.BanRouteItem
import routes.RouteDetailsView
import javax.inject.Inject

class RouteDetailsActivity : ViewModelActivity(), RouteDetailsView, BanViewController {

    @Inject
    internal lateinit var vm: RouteDetailsViewModel
    @Inject
    internal lateinit var filtersStorage: FiltersStorage
    @Inject
    internal lateinit var freemiumLimitManager: FreemiumLimitManager

    private lateinit var binding: AbstractRouteDetailsBinding
    private lateinit var adapter: RouteDetailsMultiAdapter

    /**
     * Runs once the view model is available and creates the binding, toolbar and adapter here, so
     * showRoutes must not run before this.
     */
    override fun onViewModelReady(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_route_details)
        binding.setViewModel(vm)

        setSupportActionBar(binding.toolbarBinding.toolbar)

        supportActionBar?.apply {

            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        adapter = RouteDetailsMultiAdapter(this,
                userManager,
                premiumManager,
                filtersStorage,
                adsUtils)

        binding.recyclerView.adapter = adapter
        // With change animations off, an updated row rebinds in place instead of cross-fading.
        binding.recyclerView.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
    }

    /**
     * Hands the injected view model to the base class as its state holder; the cast is unchecked,
     * so T must match the view model's state type.
     */
    override fun <T : Parcelable> createViewModel(): LiveState<T> {
        @Suppress("UNCHECKED_CAST")
        return vm as LiveState<T>
    }

    override fun openBanInfo(ban: Ban) {
        startActivity(Intent(this, BanInfoActivity::class.java).apply {
            // The ban is passed by its id plus the numeric time of its day, not as a whole object.
            putExtra("ban_info_key", ban.id)
            putExtra("ban_info_date_key", ban.day.time)
        })

        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }

    override fun openReportBan(ban: Ban, screenPosition: ScreenPosition) {
        val intent = Intent(this, ReportBanActivity::class.java)
        intent.putExtra("ban_report_key", ban)
        // The shared-element transition starts from the tapped view under its transition name, and
        // request code 4574 tags the result.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, screenPosition.view, screenPosition.transitionName).toBundle()
        ActivityCompat.startActivityForResult(this, intent, 4574, options)
    }

    override fun onBanDismissed(ban: Ban) {
        vm.navigator.share(ban)
    }

    override fun onIxsaLixRequested(city: List<Ban>, eco: List<Ban>) {
        if (freemiumLimitManager.canSelectIxsaLix()) {
            // Takes the first city ban, or the first eco ban when the city list is empty.
            val ban = (city + eco).first()
            val intent = Intent(this, IxsaLixActivity::class.java)
            intent.putExtra("ECO_CITY_BAN_DATA", IxsaLixActivityData(ban))
            startActivityForResult(intent, 5429)
        } else {
            // Over the limit, a premium dialog is shown instead, and its dismiss listener is given
            // this activity and both ban lists.
            PremiumEcoRequiredDialogFragment.create(premiumManager)
                    .showWithListener(supportFragmentManager, IxsaLixDismissListener(this,
                            city, eco, 1))
        }
    }

    override fun showRoutes(routes: List<BanRouteItem>) {
        val items = routes.toMutableList()
        if (premiumManager.isAdsEnabled && items.isNotEmpty()) {
            // Insert an ad item at positions 1, 11, 21, ...
            (0..items.size).forEach { position ->
                if ((position - 1) % 10 == 0) {
                    // Ad rows carry the first route's country and no bans.
                    items.add(position, BanRouteItem(true, routes.first().country, emptyList()))
                }
            }
        }

        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun onBanHighlighted(ban: Ban, position: ScreenPosition) {}

    override fun onBanSelected(ban: Ban) {}

    override fun showMessage(resId: Int) {
        ConfirmationDialogFragment.newInstance(resId).show(supportFragmentManager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** IxsaLixDismissListener reads it when the eco/city dialog closes. */
        const val DEFAULT_INDEX = 0
    }
}
