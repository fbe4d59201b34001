/*
 * Shows the bans as a sectioned list with sticky headers bound to BansViewModel, and sends the
 * user's actions from that list to other screens. Many of those actions first pass premium,
 * freemium-limit or interstitial-ad checks. The view model calls back through the
 * BanViewController methods, while the fragment feeds it filter, calendar and day choices from
 * activity results and the quick-filter spinner. Rx subscriptions made in onCreateView,
 * onViewCreated and onPrepareOptionsMenu all go into one CompositeDisposable, which is renewed
 * each time the view is created. When an interstitial is shown, the intended navigation is stored
 * in pendingAdAction and run in onAdDismissed.
 */
package com.fendelio.eltelio.bans

import com.fendelio.s.eltelio.BR
import app.user.UserManager
import app.bans.adapter.BansSectionAdapter
import ads.AdHelper
import analytics.AnalyticsLogger as AnalyticsHelper
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.bans.BanDetailDismissListener
import app.bans.BansFragmentAcceptListener
import app.bans.BansFragmentDismissListener
import app.bans.BansPreDrawListener
import app.bans.IxsaLixDismissListener
import app.bans.HasRootView
import base.BaseFragment
import core.LiveState
import ui.ScreenPosition
import app.databinding.BansBaseBinding
import app.calendar.CalendarState
import com.facebook.internal.ViewClickListener
import com.fendelio.s.eltelio.R
import com.eltelio.bans.adapter.StickySecondaryHeaderHelper
import com.fendelio.s.eltelio.bans.filter.FilterActivity
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.view.FilterActionBarIcon
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.eltelio.bans.report.ReportBanActivity
import com.fendelio.s.eltelio.bans.service.BansUpdateService
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel
import com.fendelio.s.eltelio.calendar.view.CalendarActivity
import com.fendelio.s.eltelio.countries.SingleBanCountryActivity
import com.fendelio.s.eltelio.eco.IxsaLixActivity
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment
import com.fendelio.s.eltelio.utils.databinding.observe as observeProperty
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer
import app.dialog.ConfirmationDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.core.AdsUtils
import app.core.AnimationHeightListener
import injection.AppInjector
import lists.BanListListener
import logging.ErrorLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import app.callbacks.ProgressListener
import storage.FiltersStorage
import app.premium.PremiumState
import ui.timerange.TimeRangeDatePickerArgs
import ui.timerange.TimeRangePickerFragment
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import views.BanViewController
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The host Context must implement HasRootView: onAttach casts it, and any other host fails there
 * with a ClassCastException.
 */
class BansFragment : BaseFragment(), BanViewController, BanListListener, AdHelper.Callback {

    /**
     * Assigned in onCreateView; lifecycle methods such as onPause, onResume and
     * onSaveInstanceState read it and assume the view exists.
     */
    lateinit var binding: BansBaseBinding
    /**
     * These injected fields are filled by AppInjector.inject in onAttach, before onCreate first
     * reads bansViewModel.
     */
    @Inject
    lateinit var adsUtils: AdsUtils
    @Inject
    lateinit var bansViewModel: BansViewModel
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var premiumManager: PremiumState
    @Inject
    lateinit var freemiumLimitManager: FreemiumLimitManager
    @Inject
    lateinit var filtersStorage: FiltersStorage
    /**
     * Rebuilt on every onCreateView, so the sticky-header helper and the restored adapter state
     * always refer to the current view's adapter.
     */
    lateinit var bansAdapter: BansSectionAdapter
    private lateinit var snackbarContainerProvider: HasRootView
    /**
     * Kept so the helper of an earlier view can be detached when the view is rebuilt, and again in
     * onDestroy.
     */
    private var stickyHeaderHelper: StickySecondaryHeaderHelper? = null
    /**
     * Set together with OPEN_BAN_INFO_ACTIVITY just before an ad is shown, and read in
     * onAdDismissed to open the chosen ban.
     */
    private var pendingBan: Ban? = null
    /**
     * Null when no ad is loaded or after it was dismissed; a non-null value is what lets
     * openBanInfo and showCalendarAdThenOpen show an ad first.
     */
    var interstitialAd: InterstitialAd? = null
    internal val adHelper = AdHelper(this)
    /**
     * Navigation to carry out once the shown interstitial is dismissed; null means nothing is
     * waiting.
     */
    internal var pendingAdAction: AdAction? = null
    /**
     * A var because onCreateView disposes the old container and creates a new one; a disposed
     * CompositeDisposable would dispose anything added to it at once.
     */
    private var disposables = CompositeDisposable()
    /**
     * Lets onPrepareOptionsMenu remove, and so dispose, its previous subscription before adding a
     * new one, so repeated menu preparation keeps only one.
     */
    private var filterIconDisposable: Disposable? = null
    private val overScrollListener = UpdateProgressListener()
    /**
     * -1 means no scroll position is waiting to be restored; any other value is applied once by
     * the next showBans.
     */
    private var scrollPosition: Int = -1
    /**
     * Built lazily on the first error emission and reused afterwards.
     */
    private var snackbar: Snackbar? = null

    override fun onAttach(context: Context) {
        // Injection runs first so the fields are set before onCreate reads bansViewModel.state.
        AppInjector.inject(this)
        super.onAttach(context)
        snackbarContainerProvider = context as HasRootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu flag is read once from the view model state, at creation time.
        setHasOptionsMenu(bansViewModel.state.shouldShowMenu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items already in the menu, so the filter icon of bans_menu is item 0, as
        // onPrepareOptionsMenu expects.
        menu.clear()
        inflater.inflate(R.menu.bans_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the fragment returns from the back stack, onCreateView runs again, and
        // subscriptions tied to the old binding must end before new ones are added.
        disposables.dispose()
        disposables = CompositeDisposable()

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_bans, container, false
        )
        binding.setViewModel(bansViewModel)
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        bansAdapter =
            BansSectionAdapter(
                bansViewModel,
                userManager,
                premiumManager,
                filtersStorage,
                adsUtils
            )
        // Start-up display options are set before the adapter is attached to the list.
        bansAdapter.expandItemsAtStartUp()
        bansAdapter.setDisplayHeadersAtStartUp(true)
        bansAdapter.setStickyHeaders(true)
        // Skipped when there is no context; the elevation comes from an integer resource.
        context?.resources?.let {
            bansAdapter.setStickyHeaderElevation(it.getInteger(R.integer.ban_header_elevation))
        }
        binding.banList.apply {
            // With change animations off, an updated item is rebound in place instead of
            // cross-faded.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            adapter = bansAdapter
            // Uses the same dimension that showUpdatingIndicator uses as the full height of the
            // progress strip.
            setScrollThreshold(
                resources.getDimensionPixelSize(R.dimen.bans_update_progress_height)
            )
        }
        // The previous helper still listens to the old adapter and list, so it is detached before
        // being replaced.
        stickyHeaderHelper?.detach()
        val helper = StickySecondaryHeaderHelper(bansAdapter, binding.banList)
        stickyHeaderHelper = helper
        // The helper hooks into three places: adapter listener, scroll listener and data observer.
        helper.adapter.addListener(helper)
        helper.recyclerView.addOnScrollListener(helper)
        helper.adapter.registerAdapterDataObserver(helper.dataObserver)
        // The spinner adds its subscription to disposables, so this must come after the reset at
        // the top of this method.
        prepareQuickFilterSpinner()
        return binding.root
    }

    override fun onDestroy() {
        disposables.dispose()
        stickyHeaderHelper?.detach()
        super.onDestroy()
    }

    override fun onPause() {
        // The over-scroll listener is attached only between onResume and onPause.
        binding.banList.setOverScrollListener(null)
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Assumes the first menu item's action view is a FilterActionBarIcon; any other view makes
        // the cast throw.
        val filterActionBarIcon: FilterActionBarIcon = menu.getItem(0).actionView as FilterActionBarIcon
        filterIconDisposable?.let { disposables.remove(it) }
        val filterIconSubscription = bansViewModel.observeProperty(BR.activeFiltersNumber)
            .subscribe(FilterIconCallback(filterActionBarIcon, this))
        filterIconDisposable = filterIconSubscription
        disposables.add(filterIconSubscription)
        filterActionBarIcon.setOnClickListener(ViewClickListener(this, 4))
    }

    override fun onResume() {
        super.onResume()
        binding.banList.setOverScrollListener(overScrollListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val layoutManager = binding.banList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
            // which matches the "nothing to restore" value.
            scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            outState.putInt("SCROLL_POSITION", scrollPosition)
        }
        // The adapter writes its own state into the same bundle and reads it back in
        // onViewCreated.
        bansAdapter.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // A fresh interstitial is requested on every start, replacing any ad still held.
        loadFullScreenAds()
    }

    override fun onStop() {
        // Only dismissed; the field keeps the snackbar, so a later true emission can show it
        // again.
        snackbar?.dismiss()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces a new snackbar to be built for this view on the next error emission.
        snackbar = null
        disposables.add(
            bansViewModel.errorObservable
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val currentText = bansViewModel.updateStatus.getCount()
                    if (snackbar == null) {
                        context?.let {
                            val text = getString(R.string.update_db_message, currentText)
                            val newSnackbar = Snackbar.make(
                                snackbarContainerProvider.rootView, text, Snackbar.LENGTH_INDEFINITE
                            ).setAction(R.string.update, ViewClickListener(it, 5))
                            newSnackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.snackBarActionColor
                                )
                            )
                            snackbar = newSnackbar
                            // Allows up to three lines of message text.
                            newSnackbar.view.findViewById<TextView>(R.id.snackbar_text)?.maxLines = 3
                        }
                    }
                }
                .subscribe { showSnackbar ->
                    snackbar?.let {
                        if (showSnackbar) {
                            it.show()
                        } else {
                            it.dismiss()
                        }
                    }
                }
        )

        binding.banList.viewTreeObserver.addOnPreDrawListener(BansPreDrawListener(this))
        // Restored here but applied only when showBans next receives data.
        scrollPosition = savedInstanceState?.getInt("SCROLL_POSITION", -1) ?: -1
        // Runs after the adapter is created in onCreateView, so the restored state goes to the
        // current adapter.
        savedInstanceState?.let { bansAdapter.onRestoreInstanceState(it) }
        // Each premium, user and limit stream gets the same listener class with its own index; all
        // five subscriptions end with the next onCreateView or onDestroy.
        disposables.add(premiumManager.onPremiumChanged(BansFragmentAcceptListener(this, 0)))
        disposables.add(premiumManager.onAdsChanged(BansFragmentAcceptListener(this, 1)))
        disposables.add(premiumManager.onFullscreenAdsChanged(BansFragmentAcceptListener(this, 2)))
        disposables.add(
            userManager.userObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BansFragmentAcceptListener(this, 3))
        )
        disposables.add(
            freemiumLimitManager.limitObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BansFragmentAcceptListener(this, 4))
        )
    }

    override fun showUpdatingIndicator() {
        // From now on the over-scroll listener stops resizing the strip, and its onStop starts
        // BansUpdateService instead of hiding the strip.
        overScrollListener.updateFinished = true
        // Animates only from the hidden state, from the layout's current height up to the full
        // strip height over animation_duration milliseconds, slowing near the end.
        if (binding.contentLayout.visibility == View.GONE) {
            val layout = binding.contentLayout
            val duration =
                resources.getInteger(R.integer.animation_duration).toLong()
            val maxHeight =
                resources.getDimensionPixelSize(R.dimen.bans_update_progress_height)
            val height = layout.height
            layout.visibility = View.VISIBLE
            val valueAnimator = ValueAnimator.ofInt(height, maxHeight)
            valueAnimator.addUpdateListener(AnimationHeightListener(layout, 1))
            valueAnimator.interpolator = DecelerateInterpolator()
            valueAnimator.duration = duration
            valueAnimator.start()
        }
    }

    override fun hideUpdatingIndicator() {
        // Clears the flag so the next pull is tracked again.
        overScrollListener.updateFinished = false
        // Animates the strip from its current height down to 0 when it is visible.
        if (binding.contentLayout.visibility == View.VISIBLE) {
            val layout = binding.contentLayout
            val duration =
                resources.getInteger(R.integer.animation_duration).toLong()
            val valueAnimator = ValueAnimator.ofInt(layout.height, 0)
            valueAnimator.addUpdateListener(AnimationHeightListener(layout, 0))
            valueAnimator.interpolator = DecelerateInterpolator()
            valueAnimator.duration = duration
            valueAnimator.start()
        }
    }

    override fun showBans(bans: List<Ban>) {
        bansAdapter.setBans(bans, true, false)
        val scrollPosition: Int = scrollPosition
        // Applied once: a saved position of 12 scrolls to 12 and is then reset to -1, so later
        // refreshes keep the user's place.
        if (scrollPosition != -1) {
            binding.banList.scrollToPosition(scrollPosition)
            this.scrollPosition = -1
        }
    }

    override fun selectQuickFilter(days: Int) {
        val dayOptions = bansViewModel.getDayOptions()
        var i = 0
        val dim = dayOptions.size
        // Linear search over the day options. With options 7, 14 and 30, days = 14 selects index
        // 1; a value that is not among the options leaves the selection unchanged.
        while (i < dim) {
            if (dayOptions[i] == days) {
                binding.sortSpinner.setSelection(i)
                return
            }
            i++
        }
    }

    override fun showCalendarAdThenOpen() {
        // The ad is shown only to non-premium users with a loaded ad, and only if the preference
        // allows it (it defaults to true). Otherwise the calendar opens at once.
        if (!premiumManager.isPremium && interstitialAd != null &&
            premiumManager.preferences.sharedPreferences
                .getBoolean("shared_pref_show_fullscreen_ads_on_open_calendar", true)
        ) {
            // The calendar is opened from onAdDismissed.
            pendingAdAction = AdAction.OPEN_CALENDAR_ACTIVITY
            interstitialAd?.show(requireActivity())
        } else {
            openCalendar()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and results without data, are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                SHOW_FILTER_REQUEST -> {
                    data.getParcelableExtra<Filter>("filter_data")?.let {
                        this.bansViewModel.applyFilter(it)
                    }
                }
                SHOW_CALENDAR_ACTIVITY -> {
                    run {
                        data.getParcelableExtra<CalendarState>("CALENDAR_DATA")?.let {
                            // openCalendar sends days - 1 as the second value, so a 30-day range
                            // comes back as 29 here.
                            this.bansViewModel.setCalendarRange(it.startDate, it.lastIndex)
                        }
                    }
                }
                SHOW_SINGLE_COUNTRY_REQUEST -> {
                    // The single-country screen only reports that the filter changed; the filter
                    // itself is read again from filtersStorage.
                    if (data.extras?.getBoolean("filter_changed", false) == true) {
                        this.bansViewModel.applyFilter(this.filtersStorage.getFilter())
                    }
                }
            }
        }
    }

    override fun onAdDismissed() {
        // The ad is single-use; a new one is loaded only on the next onStart.
        interstitialAd = null
        pendingAdAction?.let {
            when (it) {
                AdAction.OPEN_BAN_INFO_ACTIVITY -> {
                    pendingBan?.let { openBanInfoActivity(it) }
                }
                AdAction.OPEN_FILTER_VIEW -> {
                    openFilter()
                }
                AdAction.OPEN_CALENDAR_ACTIVITY -> {
                    openCalendar()
                }
            }
        }
        // Cleared after running, so a later dismissal does not repeat the navigation.
        pendingAdAction = null
    }

    override fun scrollToTop() {
        if (!this.isAdded) {
            return
        }
        binding.banList.scrollToPosition(0)
    }

    override fun openBanInfo(ban: Ban) {
        val manager = freemiumLimitManager
        // The limit counts as reached only when freemium is on, the user is not premium and the
        // open count is at least the stored limit. For example, count 3 with limit 3 is reached. A
        // missing preference gives a limit of 0, so every attempt is reached.
        val limitReached = manager.premiumManager.isFreemiumEnabled() &&
            !manager.premiumManager.isPremium &&
            manager.additionalInfoOpenCount >= manager.premiumManager.preferences.sharedPreferences
                .getLong("limit_of_open_additional_info", 0L)
        if (!limitReached) {
            if (!premiumManager.isPremium) {
                // With a loaded ad, the ad is shown first and this return leaves openBanInfo; the
                // ban opens after dismissal.
                interstitialAd?.let {
                    pendingAdAction = AdAction.OPEN_BAN_INFO_ACTIVITY
                    pendingBan = ban
                    it.show(requireActivity())
                    return
                }
            }
            openBanInfoActivity(ban)
        } else {
            // Platinum upgrade is offered when platinum is supported and the user doesn't have it;
            // otherwise the general premium dialog is shown.
            val required = if (premiumManager.isPlatinumSupported && !premiumManager.isPlatinum)
                PremiumPlatinumRequiredDialogFragment()
            else
                PremiumRequiredDialogFragment()
            required.showDialog(childFragmentManager, BanDetailDismissListener(this, ban, 0))
        }
    }

    override fun openBanFilter(ban: Ban) {
        // Premium users get the time-range picker, seeded with the ban's country code and day.
        if (premiumManager.isPremium) {
            val pickerArgs = TimeRangeDatePickerArgs(ban.country.code, ban.day)
            val picker = TimeRangePickerFragment()
            picker.arguments = Bundle().apply { putParcelable("FILTER_DATA", pickerArgs) }
            picker.showPicker(
                childFragmentManager,
                BansFragmentDismissListener(this, 0)
            )
        } else {
            val required = if (premiumManager.isPlatinumSupported && !premiumManager.isPlatinum)
                PremiumPlatinumRequiredDialogFragment()
            else
                PremiumRequiredDialogFragment()
            required.showDialog(childFragmentManager, BanDetailDismissListener(this, ban, 1))
        }
    }

    override fun openIxsaLix(europeBans: List<Ban>, nonEuropeBans: List<Ban>) {
        if (freemiumLimitManager.canSelectIxsaLix()) {
            // The two lists are joined with the European bans first.
            IxsaLixActivity.start(this, (europeBans + nonEuropeBans).toList())
        } else {
            val required = if (premiumManager.isPlatinumSupported && !premiumManager.isPlatinum)
                PremiumPlatinumRequiredDialogFragment()
            else
                PremiumEcoRequiredDialogFragment()
            required.showDialog(childFragmentManager, IxsaLixDismissListener(this, europeBans, nonEuropeBans, 0))
        }
    }

    override fun openSingleBanCountry(filter: Filter, banCountryTransitionSource: ScreenPosition) {
        // A copy with the new filter is passed on; the view model's own state is not changed.
        val state = bansViewModel.state.copy(filter = filter)
        val activity = requireActivity()
        var headerTransition: ScreenPosition? = null
        val layoutManager = binding.banList.layoutManager
        if (layoutManager != null) {
            val childCount = layoutManager.childCount
            // Scans visible children from the top until the clicked one. The last earlier child
            // whose transition name doesn't start with "Ban" becomes the header transition; if the
            // clicked child is never found, the last such child in the whole list is used.
            for (i in 0 until childCount) {
                val childAt = layoutManager.getChildAt(i) ?: continue
                // A child without a transition name counts as "", so it can be picked as the
                // header.
                val transitionName = ViewCompat.getTransitionName(childAt) ?: ""
                val position = ScreenPosition(childAt, transitionName)
                if (transitionName == banCountryTransitionSource.transitionName) {
                    break
                }
                // Remember the last non-ban view above the clicked item for the shared transition.
                if (!transitionName.startsWith("Ban")) {
                    headerTransition = position
                }
            }
        }
        SingleBanCountryActivity.launch(
            activity,
            state,
            listOfNotNull(banCountryTransitionSource, headerTransition)
        )
    }

    override fun reportBan(ban: Ban, transitionSource: ScreenPosition) {
        ReportBanActivity.launchReport(requireActivity(), ban, transitionSource)
    }

    override fun showMessageDialog(messageResId: Int) {
        // With in-app premium enabled, an upgrade dialog is shown and messageResId is not used.
        if (premiumManager.isPremiumInAppEnabled) {
            val requiredDialog = if (premiumManager.isPlatinumSupported && !premiumManager.isPlatinum)
                PremiumPlatinumRequiredDialogFragment()
            else
                PremiumRequiredDialogFragment()
            requiredDialog.showDialog(childFragmentManager, BansFragmentDismissListener(this, 1))
        } else {
            ConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(
                        "MESSAGE_KEY",
                        messageResId
                    )
                }
            }.showMessage(childFragmentManager)
        }
    }

    override fun setActionBarTitle(titleResId: Int, vararg formatArgs: String?) {
        // The format arguments are spread into getString; the call does nothing when no activity
        // is attached.
        activity?.title = getString(titleResId, *formatArgs)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Parcelable?> getViewModel(): LiveState<T> {
        // The cast is unchecked: T is not verified at run time, so a mismatch fails only where a
        // value is used.
        return bansViewModel as LiveState<T>
    }

    fun loadFullScreenAds() {
        // Does nothing when fullscreen ads are disabled. Otherwise both requests below assign
        // interstitialAd, each with its own content callback.
        if (premiumManager.isFullscreenAdsEnabled) {
            adsUtils.getInterstitialAd(requireContext()) { ad: InterstitialAd? ->
                interstitialAd = ad
                ad?.fullScreenContentCallback = BanFullScreenContentCallback(this@BansFragment)
                // A null result from adsUtils is reported to adHelper as loaded with no ad.
                if (interstitialAd == null) {
                    adHelper.notifyLoaded(null)
                }
            }
            InterstitialAd.load(
                requireContext(),
                getString(R.string.fullscreen_calendar_filter_bans_view_unit_id),
                adsUtils.buildAdRequest(false),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(p0: InterstitialAd) {
                        interstitialAd = p0
                        p0.fullScreenContentCallback = BansAdCallback(this@BansFragment)
                    }

                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        // On failure the ad reference is cleared and the error is passed to
                        // adHelper.
                        interstitialAd = null
                        adHelper.notifyFailed(p0)
                    }
                })
        }
    }

    fun prepareQuickFilterSpinner() {
        val context = requireContext()
        // Starts empty; QuickFilterSpinnerCallback fills it whenever daysForwardQuickFilter
        // changes.
        val filterDropdownAdapter = FilterDropdownAdapter(this, context, ArrayList())
        disposables.add(
            bansViewModel.observeProperty(BR.daysForwardQuickFilter)
                .map { _ ->
                    bansViewModel.getDayOptions().map { days ->
                        resources.getQuantityString(R.plurals.x_days, days, days)
                    }
                }
                .subscribe(QuickFilterSpinnerCallback(filterDropdownAdapter, this))
        )
        filterDropdownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.sortSpinner.apply {
            adapter = filterDropdownAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The spinner labels are built from the same option list, so a position
                    // indexes it directly.
                    val days = bansViewModel.getDayOptions()[position]
                    // Analytics records only real changes, not reselection of the current value.
                    if (days != bansViewModel.state.days) {
                        val params: MutableMap<String, Any> = LinkedHashMap()
                        params["days"] = days
                        Analytics.track(
                            AnalyticsEvent("bans_view_days_quick_filter_selected", params, null)
                        )
                    }
                    val model = bansViewModel
                    // When selectQuickFilter reselects the current days, the value equals
                    // state.days, so this block is skipped and no reload loop starts.
                    if (model.state.days != days) {
                        if (!model.canSelectDays(days)) {
                            // A range the user may not choose puts the spinner back on the current
                            // days and explains why.
                            model.view.selectQuickFilter(model.state.days)
                            model.view.showMessageDialog(R.string.calendar_30_feature_unavailable_message)
                        } else {
                            // The state is replaced before loadBans so the load uses the new
                            // number of days.
                            model.state = model.state.copy(days = days)
                            model.loadBans()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    fun openBanInfoActivity(ban: Ban) {
        // Does nothing while no activity is attached.
        activity?.let {
            val manager = freemiumLimitManager
            // Under freemium, each opening adds one to the click count, stores it and sends the
            // limit; a send failure is recorded in Crashlytics and success is ignored.
            if (manager.premiumManager.isFreemiumEnabled()) {
                val limit = manager.freemiumLimit
                limit.clickedAdditionalInfo = limit.clickedAdditionalInfo + 1L
                manager.updateAdditionalInfoCount(limit.clickedAdditionalInfo)
                manager.limitService.sendLimit(manager.freemiumLimit, manager.readLimitType())
                    .subscribe({}, { FirebaseCrashlytics.getInstance().recordException(it) })
            }
            BanInfoActivity.start(it, ban)
        }
    }

    private fun openCalendar() {
        val calendarState = bansViewModel.state
        val calendarDateFrom = calendarState.dateFrom
        val calendarDays = calendarState.days
        val intent = Intent(context, CalendarActivity::class.java)
        // The second value is the last day index, so 30 days are sent as 29.
        intent.putExtra("CALENDAR_DATA", CalendarState(calendarDateFrom, calendarDays - 1))
        startActivityForResult(intent,
            SHOW_CALENDAR_ACTIVITY
        )
    }

    /**
     * Internal so that onAdDismissed can open the filter after an ad.
     */
    internal fun openFilter() {
        AnalyticsHelper.logEvent("open_filter_view_clicked", LinkedHashMap(), null)
        val intent = Intent(requireContext(), FilterActivity::class.java)
        intent.putExtra("hide_countries", false)
        startActivityForResult(intent,
            SHOW_FILTER_REQUEST
        )
    }

    /**
     * Driven by the list's over-scroll; while updateFinished is false, the strip follows the pull.
     */
    private inner class UpdateProgressListener : ProgressListener {

        var updateFinished: Boolean = false

        override fun onProgress(height: Int) {
            // Once the threshold is passed or an update is shown, the pull no longer resizes the
            // strip.
            if (updateFinished) {
                return
            }
            val layout = binding.contentLayout
            layout.layoutParams.height = height
            layout.requestLayout()
        }

        /**
         * A new pull makes the strip visible at height 0 before onProgress grows it.
         */
        override fun onStart() {
            if (updateFinished) {
                return
            }
            val layout = binding.contentLayout
            if (layout.visibility == View.GONE) {
                layout.visibility = View.VISIBLE
                layout.layoutParams.height = 0
                layout.requestLayout()
            }
        }

        override fun onStop() {
            // On release past the threshold the update service is started. On newer Android
            // versions startService throws IllegalStateException from the background; that is
            // caught and logged.
            if (updateFinished) {
                try {
                    context?.startService(Intent(context, BansUpdateService::class.java))
                } catch (e: IllegalStateException) {
                    ErrorLogger.log(e)
                }
            } else {
                // A release before the threshold collapses the strip again.
                hideUpdatingIndicator()
            }
        }

        override fun onComplete() {
            // Marks that the pull passed the threshold, which changes what onStop does.
            updateFinished = true
        }
    }

    companion object {
        /**
         * Request codes matched in onActivityResult.
         */
        private const val SHOW_FILTER_REQUEST = 5421
        private const val SHOW_SINGLE_COUNTRY_REQUEST = 5429
        private const val SHOW_CALENDAR_ACTIVITY = 6458

        /**
         * Navigation to run in onAdDismissed after an interstitial closes.
         */
        enum class AdAction {
            OPEN_BAN_INFO_ACTIVITY,
            OPEN_FILTER_VIEW,
            OPEN_CALENDAR_ACTIVITY
        }
    }
}

/**
 * Shows the view model's count of active filters on the toolbar filter icon whenever the counted
 * property changes.
 */
class FilterIconCallback(
    private val filterActionBarIcon: FilterActionBarIcon,
    private val fragment: BansFragment
) : Consumer<Int> {
    override fun accept(propertyId: Int) {
        // The emitted property id is ignored; the current count is read from the view model.
        filterActionBarIcon.setFiltersCount(fragment.bansViewModel.activeFiltersNumber)
    }
}

/**
 * Refills the quick-filter spinner with the day-range labels and selects the one of the current
 * days.
 */
class QuickFilterSpinnerCallback(
    private val adapter: FilterDropdownAdapter,
    private val fragment: BansFragment
) : Consumer<List<String>> {
    override fun accept(labels: List<String>) {
        // Replaces all labels, then reselects the current days; that reselection reaches
        // onItemSelected with unchanged days, so nothing reloads.
        adapter.clear()
        adapter.addAll(labels)
        fragment.selectQuickFilter(fragment.bansViewModel.state.days)
    }
}

/**
 * Day-range labels of the quick-filter spinner; ranges the user may not choose are greyed out.
 */
class FilterDropdownAdapter(
    private val fragment: BansFragment,
    context: Context,
    list: List<String>
) : ArrayAdapter<String>(context, R.layout.item_days_filter, list) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The dropdown layout set in prepareQuickFilterSpinner is a TextView, which the cast
        // relies on.
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // The position indexes the day options directly, so both lists share order and length.
        val days = fragment.bansViewModel.getDayOptions()[position]
        // Ranges the user may not choose are only coloured, not disabled; choosing one is refused
        // in onItemSelected.
        view.setTextColor(
            if (fragment.bansViewModel.canSelectDays(days)) Color.BLACK
            else ContextCompat.getColor(context, R.color.unavailable_text_color)
        )
        return view
    }
}
