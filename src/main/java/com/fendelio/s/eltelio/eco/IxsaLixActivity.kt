/*
 * Shows a list of bans for the ban passed to start, driven by BansIxsaLixViewModel and rendered
 * through BanExtendedAdapter. It reloads bans on each start, calls selectFilter when
 * FilterActivity returns OK, and gates ban details and the day sheet behind freemium plus limits,
 * offering a premium dialog whose listener retries the action. Both back paths return RESULT_OK
 * with a filter_changed flag, and each destroy for a user without premium counts one visit against
 * the limit.
 */
package com.fendelio.s.eltelio.eco

import app.bans.adapter.BanExtendedAdapter
import app.analytics.AnalyticsEvent
import analytics.track
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import banlist.BanListListener
import app.databinding.AbstractBansIxsaLixBinding
import com.fendelio.s.eltelio.R
import com.fendelio.eltelio.bans.BanInfoActivity
import com.fendelio.s.eltelio.bans.filter.FilterActivity
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.eltelio.bans.report.ReportBanActivity
import com.fendelio.s.eltelio.bans.viewmodel.BanViewModel
import com.fendelio.s.eltelio.bans.viewmodel.BansIxsaLixViewModel
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.HomeNavigationCallbacks
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment
import ui.ScreenPosition
import core.ShareManager
import app.dialog.ConfirmationDialogFragment
import ui.timerange.TimeRangePickerFragment as CountriesSheet
import ui.timerange.TimeRangeDatePickerArgs as CountryBanDateArgs
import app.ixsalix.IxsaLixActivityData
import app.core.ActivityNavigator.goBack as finishWithAnimation
import app.core.DateTimeUtils.formatDay

class IxsaLixActivity : BaseActivity(),
                        BanListListener {

    lateinit var binding: AbstractBansIxsaLixBinding

    lateinit var viewModel: BansIxsaLixViewModel

    /**
     * Set once a filter result arrives; reported to the caller through the filter_changed extra on
     * leaving.
     */
    private var filterChanged: Boolean = false

    /**
     * Home navigation mirrors onSupportNavigateUp: set the result, then finish with the animation;
     * change both together.
     */
    private val activityDelegates: List<ActivityCallbacks> by lazy {
        listOf<ActivityCallbacks>(HomeNavigationCallbacks {
            val result = Intent().apply {
                putExtra("filter_changed", filterChanged)
            }
            setResult(Activity.RESULT_OK, result)

            finishWithAnimation(this)
        })
    }

    override val callbacks: List<ActivityCallbacks>
        get() = activityDelegates

    override fun onSupportNavigateUp(): Boolean {
        val result = Intent().apply {
            putExtra("filter_changed", filterChanged)
        }
        setResult(Activity.RESULT_OK, result)

        finishWithAnimation(this)
        return true
    }

    /**
     * Starts empty; showBans replaces its contents each time.
     */
    private val banAdapter = BanExtendedAdapter(ArrayList())

    companion object {

        // Started for result with request code 5429, so the fragment's onActivityResult receives
        // the filter_changed flag; the ban travels wrapped in IxsaLixActivityData.
        @JvmStatic
        fun start(fragment: Fragment, ban: Ban) {
            val intent = Intent(fragment.context, IxsaLixActivity::class.java)
            intent.putExtra("ECO_CITY_BAN_DATA", IxsaLixActivityData(ban))
            fragment.startActivityForResult(intent, 5429)
        }

        /** The eco/city bans of the first ban's country and day. */
        @JvmStatic
        fun start(fragment: Fragment, bans: List<Ban>) = start(fragment, bans.first())
    }

    /**
     * Request code 5421 is the only one onActivityResult acts on.
     */
    fun openFilter() {
        val intent = Intent(this, FilterActivity::class.java)
        intent.putExtra("hide_countries", true)
        startActivityForResult(intent, 5421)
    }

    /**
     * Freemium plus users without premium are blocked once their count reaches the preference
     * value: with limit 5 and count 4 the info opens and the count becomes 5, so the next tap
     * shows the premium dialog; with the preference absent the limit is 0, so any count of 0 or
     * more blocks.
     */
    override fun showBanInfo(ban: Ban) {
        val params = LinkedHashMap<String, String>()
        params["country"] = ban.country.code
        track(AnalyticsEvent("show_eco_city_ban_details", params, null))

        val manager = limitManager
        // freemium plus users without premium may open the additional info only up to the configured limit
        val limitReached = manager.premiumManager.isFreemiumPlus() && !manager.premiumManager.hasPremium() &&
                manager.ecoAdditionalInfoCount >= manager.premiumManager.config.preferences
                        .getLong("limit_of_open_eco_additional_info", 0L)
        if (!limitReached) {
            val limitManager = this.limitManager
            // Counts every freemium plus user who gets through, premium or not; the send's result
            // and errors are ignored.
            if (limitManager.premiumManager.isFreemiumPlus()) {
                val limit = limitManager.freemiumPlusLimit
                limit.clickedEcoAdditionalInfo = limit.clickedEcoAdditionalInfo + 1L
                limitManager.setEcoAdditionalInfoCount(limit.clickedEcoAdditionalInfo)
                limitManager.plusLimitService.sendLimit(limitManager.freemiumPlusLimit, limitManager.readPlusLimitType()).subscribe({ }, { })
            }

            val intent = Intent(this, BanInfoActivity::class.java)
            // The day goes over as its time value alongside the ban id.
            intent.putExtra("ban_info_key", ban.id)
            intent.putExtra("ban_info_date_key", ban.day.time)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
        } else {
            val fragment = PremiumEcoRequiredDialogFragment.create(premiumManager)
            // The listener calls showBanInfo again, so the limit is checked anew after the dialog.
            fragment.showWithListener(supportFragmentManager) {
                showBanInfo(ban)
            }
        }
    }

    fun shareBan(ban: Ban) {
        shareManager.share(ban)
    }

    fun showDayBans(ban: Ban) {
        // Gated by canShowBanMap; dismissing the sheet reloads the bans.
        if (limitManager.canShowBanMap()) {
            val fragment = CountriesSheet.newInstance(CountryBanDateArgs(ban.country.code, ban.day))
            fragment.showWithDismissListener(supportFragmentManager, DialogInterface.OnDismissListener {
                viewModel.loadBans(false)
            })
        } else {
            // As in showBanInfo, the dialog listener retries this method.
            val fragment = PremiumEcoRequiredDialogFragment.create(premiumManager)
            fragment.showWithListener(supportFragmentManager) {
                showDayBans(ban)
            }
        }
    }

    /**
     * Full rebind via notifyDataSetChanged, then divider2 is redrawn after the list changes.
     */
    override fun showBans(bans: List<BanViewModel>) {
        banAdapter.bans.clear()
        banAdapter.bans.addAll(bans.toMutableList())
        banAdapter.notifyDataSetChanged()

        binding.divider2.invalidate()
    }

    fun onBansLoaded(cityBans: List<Ban>, ixsaLixBans: List<Ban>) {

    }

    /**
     * Must be assigned before shareBan runs, or the lateinit access throws.
     */
    lateinit var shareManager: ShareManager

    fun onReportOpenedStub(ban: Ban, screenPosition: ScreenPosition) {

    }

    /**
     * Shared-element transition from the tapped view under its transition name; request 4574 is
     * passed only to super in onActivityResult.
     */
    override fun openReport(ban: Ban, screenPosition: ScreenPosition) {
        val intent = Intent(this, ReportBanActivity::class.java).apply {
            putExtra("ban_report_key", ban)
        }
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, screenPosition.view,
                screenPosition.transitionName)
        ActivityCompat.startActivityForResult(this, intent, 4574, options.toBundle())
    }

    override fun showMessage(resId: Int) {
        ConfirmationDialogFragment.newInstance(resId).show(supportFragmentManager)
    }

    fun onCountChanged(count: Int) {
        //do nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on an OK result with data for request 5421; a cancelled filter screen changes
        // nothing.
        if (resultCode == Activity.RESULT_OK && data != null &&
                requestCode == 5421) {
            filterChanged = true
            viewModel.selectFilter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated and bound first, since every later step goes through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ban_eco)

        binding.subtitle = formatDay(viewModel.day)

        binding.setViewModel(viewModel)
        // The lifecycle owner lets LiveData expressions in the layout update with this activity.
        binding.setLifecycleOwner(this)

        setSupportActionBar(binding.toolbarBinding.toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        val animator = DefaultItemAnimator().apply {
            // Without change animations, updated rows are rebound in place rather than
            // cross-faded.
            supportsChangeAnimations = false
        }

        binding.recyclerView.apply {
            itemAnimator = animator
            adapter = banAdapter
        }

        // Same call onActivityResult makes after a filter change, here run once at creation.
        viewModel.selectFilter()
    }

    override fun onDestroy() {
        // Runs on every destroy, including recreation after a configuration change, so each one
        // counts as a visit; the listener then learns whether the ban map may still be shown.
        if (!premiumManager.hasPremium()) {
            val manager = limitManager
            val limit = manager.freemiumPlusLimit
            limit.clickedIxsaLixBans = limit.clickedIxsaLixBans + 1L
            manager.setIxsaLixCount(limit.clickedIxsaLixBans)
            manager.plusLimitService.sendLimit(manager.freemiumPlusLimit, manager.readPlusLimitType()).subscribe({ }, { })
            manager.limitListener.onLimitChanged(manager.canShowBanMap())
        }
        super.onDestroy()
    }

    /**
     * Reloads on every start, including the return from BanInfoActivity or ReportBanActivity.
     */
    override fun onStart() {
        super.onStart()
        viewModel.loadBans(false)
    }
}
