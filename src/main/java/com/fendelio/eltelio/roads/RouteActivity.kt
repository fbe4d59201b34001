/*
 * Runs the route search screen: the injected view model drives the bound layout and calls back
 * into the screen methods here, which open place pickers, the date picker, route details and
 * premium dialogs, or flip loading and empty flags on the view model. Route lists become numbered
 * rows, with ad placeholder rows mixed in when ads are enabled, and the first visible row is saved
 * and restored when the activity is recreated. Location access goes through a permission flow: a
 * granted permission loads the current location, a rationale dialog can ask again, and a denial
 * with no rationale opens a settings dialog. Both dialogs are reopened after recreation from flags
 * written in onSaveInstanceState.
 */
package com.fendelio.eltelio.roads

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.NavigationViewDelegate
import com.app.eltelio.common.activity.ViewModelCallbacks
import com.fendelio.s.eltelio.common.time.DateTimePickerDialogFragment as DateTimeFragment
import app.databinding.ActivitySearchBinding as ActivityRouteBinding
import com.fendelio.s.eltelio.location.model.Place
import com.fendelio.s.eltelio.main.BottomNavigationNavigator
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteActivity
import com.fendelio.s.eltelio.roads.details.RouteDetailsActivity
import com.fendelio.s.eltelio.roads.model.Route
import com.fendelio.s.eltelio.user.login.LoginActivity
import com.google.android.material.snackbar.Snackbar

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.threeten.bp.LocalDateTime

import permissions.dispatcher.PermissionUtils

import analytics.logEvent
import managers.ConsentManager
import core.OnResultListener
import common.ResourceProvider
import core.ShareManager
import app.dialog.ConfirmationDialogFragment as MessageDialog
import app.core.ConfirmDialogs.createMessageDialog as showNonDismissableDialog
import app.core.ConfirmDialogs.createConfirmDialog as showNonDismissableRationale
import routes.RouteController
import routes.RouteItem
import routes.RoutesAdapter
import app.functions.ViewUtils

/** The route screen shows its medium native ad at the top and the small one at the bottom. */
private val ActivityRouteBinding.adMediumTemplate get() = topAdView
private val ActivityRouteBinding.adSmallTemplate get() = bottomAdView
/** Its toolbar is the location toolbar at the top. */
private val ActivityRouteBinding.toolbar get() = locationToolbar

/**
 * Serves as the view model's screen, the adapter's row controller and the date picker's result
 * listener, so most methods here are called from those objects rather than from lifecycle events.
 */
class RouteActivity : BaseActivity(), RouteScreen, RouteController, OnResultListener {

    @Inject
    lateinit var vm: SearchViewModel

    @Inject
    lateinit var freemiumLimitManager: FreemiumLimitManager

    @Inject
    lateinit var shareManager: ShareManager

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var consentManager: ConsentManager

    lateinit var binding: ActivityRouteBinding

    /**
     * Held so onDestroy can dismiss them and onSaveInstanceState can record whether each was
     * showing at save time.
     */
    var rationaleDialog: Dialog? = null
    var neverAskDialog: Dialog? = null

    lateinit var adapter: RoutesAdapter

    /**
     * Built on the first read of callbacks and reused after that, so the injected fields must
     * already be set by then.
     */
    private val activityDelegates by lazy {
        listOf(
            NavigationViewDelegate(shareManager, userManager, consentManager, premiumManager),
            ViewModelCallbacks(vm)
        )
    }

    override val callbacks: List<ActivityCallbacks> get() = activityDelegates

    /**
     * -1 means there is nothing to restore; otherwise it holds the first visible row taken from
     * saved state.
     */
    var scrollPosition = -1

    /**
     * Reading this property finishes the activity as a side effect and always reports the back
     * press as handled; the exit animation is dropped only when another activity sits below this
     * one in the task.
     */
    override val consumesBackPress: Boolean get() {
        finish()
        if (!isTaskRoot) {
            overridePendingTransition(0, 0)
        }
        return true
    }

    private fun loadCurrentLocation() {
        vm.loadCurrentLocation()
    }

    override fun showRoutes(routes: List<Route>) {
        // Row numbers are one-based positions in the incoming list, so the third route is shown as
        // 3; placeholder rows get 0.
        val items = routes.map {
            RouteItem(routes.indexOf(it) + 1, it, adapter.resourceProvider, adapter.controller)
        }.toMutableList()
        // ad placeholders go to positions 1, 6, 11, ...
        if (premiumManager.isAdsEnabled && items.isNotEmpty()) {
            // Items grows during the loop, so inserting at i shifts later rows; with 7 routes, i =
            // 1 inserts one placeholder (8 items) and i = 6 inserts another (9 items), while 3
            // routes only reach i = 1 and get one placeholder.
            for (i in 0..routes.size) {
                if ((i + 4) % 5 == 0) {
                    items.add(i, RouteItem(0, Route.EMPTY_FOR_ADS, adapter.resourceProvider, adapter.controller))
                }
            }
        }
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
        // The short delay and the post let the adapter lay out the new rows before scrolling,
        // because scrolling to a row that is not yet laid out may not land where intended.
        if (scrollPosition != -1) {
            // restore the saved scroll position once the list has been laid out
            Observable.empty<Any>()
                .delaySubscription(100, TimeUnit.MILLISECONDS)
                .doOnComplete { binding.resultsList.post { binding.resultsList.scrollToPosition(scrollPosition) } }
                .subscribe()
        }
    }

    override fun showLoading() {
        vm.loading = true
    }

    override fun showProgress(@StringRes message: Int) {
        Snackbar.make(binding.resultsList, binding.resultsList.resources.getText(message), Snackbar.LENGTH_SHORT).show()
    }

    override fun showError(@StringRes message: Int) = showProgress(message)

    override fun showLogin() {
        startActivity(Intent(this, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * Uses the no-argument showError, which runs the location permission flow, not the snackbar
     * overload that takes a message.
     */
    override fun showLocationNotAllowed() = showError()

    // Progress, the empty view and the rows follow the view model's bound state.
    override fun hideProgress() {
        vm.loading = false
    }

    override fun hideLoading() {
        vm.loading = false
    }

    override fun showEmpty() {
        vm.isEmptyView = true
    }

    override fun clearRoutes() {
        vm.setRoutes(emptyList())
    }

    override fun showPremium() {
        PremiumRequiredDialogFragment.newInstance(premiumManager).showDialog(supportFragmentManager, null)
    }

    override fun showPaywall() {
        // Unlike showPremium, it passes a callback that finishes this activity, so the route
        // screen closes when that callback fires.
        PremiumRequiredDialogFragment.newInstance(premiumManager).show(supportFragmentManager) { finish() }
    }

    /**
     * The date travels to the picker as its ISO text under the key local_date_time, and the chosen
     * value comes back through onResult.
     */
    override fun showDate(localDateTime: LocalDateTime) {
        DateTimeFragment().apply {
            arguments = bundleOf("local_date_time" to localDateTime.toString())
        }.show(supportFragmentManager, DateTimeFragment::class.java.name)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // no transition animation
        overridePendingTransition(0, 0)
    }

    /**
     * Any payload that is not a LocalDateTime throws ClassCastException here.
     */
    override fun onResult(data: Any) {
        vm.routeDate = data as LocalDateTime
    }

    fun onPause2() {
        // Committing a fragment after the state has been saved throws IllegalStateException, so
        // the dialog is only shown before that point.
        if (!supportFragmentManager.isStateSaved) {
            MessageDialog().show(supportFragmentManager, MessageDialog::class.java.name)
        }
    }

    override fun showRouteDetail(route: Route) {
        startActivity(Intent(this, RouteDetailsActivity::class.java).apply {
            putExtra("ROUTE_DETAILS", route)
        })
    }

    /**
     * Three outcomes: with permission granted the location loads at once; if Android says a
     * rationale should be shown, a non-dismissable rationale opens whose proceed asks again;
     * otherwise the system request is made directly.
     */
    override fun showError() {
        if (PermissionUtils.hasSelfPermissions(this, *ViewUtils.locationPermissions)) {
            loadCurrentLocation()
        }
        else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *ViewUtils.locationPermissions)) {
            rationaleDialog = showNonDismissableRationale(this, R.string.rationale_gps,
                RouteActivityCurrentLocationPermissionRequest(this))
        } else {
            // Request code 1 is the one onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, ViewUtils.locationPermissions, 1)
        }
    }

    override fun goBack() = onBackPressed()

    override fun showOriginSearch() {
        val place = vm.originPlace
        // Opens the picker with the current-location option and any origin already chosen; request
        // code 5547 makes onActivityResult store the picked place as the origin.
        startActivityForResult(Intent(this, PlaceAutocompleteActivity::class.java).apply {
            putExtra("SHOW_CURRENT_LOCATION", true)
            if (place != null) {
                putExtra("PLACE", place)
            }
        }, 5547)
        overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.slide_up)
    }

    override fun navigateBack() {
        val place = vm.currentPlace
        // Request code 5548 makes onActivityResult store the picked place as the destination; this
        // picker hides the current-location option.
        startActivityForResult(Intent(this, PlaceAutocompleteActivity::class.java).apply {
            putExtra("SHOW_CURRENT_LOCATION", false)
            if (place != null) {
                putExtra("PLACE", place)
            }
        }, 5548)
        overridePendingTransition(R.anim.slide_up_from_bottom, R.anim.slide_up)
    }

    override fun onRouteClick(route: Route) {
        val model = vm
        val routes = model.routes.toList()
        // Each rank is the clicked route's one-based position when sorted by one metric; with
        // travel times 50, 30 and 40 and the first route clicked, the sorted order is 30, 40, 50,
        // so the rank is 3. A route that is not in the list gets 0.
        val travelTimeOrder = routes.sortedBy { it.travelTime }.indexOf(route) + 1
        val bansOrder = routes.sortedBy { it.bansCount }.indexOf(route) + 1
        val countriesOrder = routes.sortedBy { it.countriesCount }.indexOf(route) + 1
        val distanceOrder = routes.sortedBy { it.distance }.indexOf(route) + 1
        val departureOrder = routes.sortedBy { it.departureTime }.indexOf(route) + 1
        val arrivalOrder = routes.sortedBy { it.arrivalTime }.indexOf(route) + 1
        val params = LinkedHashMap<String, Any>()
        params["routesCount"] = model.routes.size
        params["travelTimeOrder"] = travelTimeOrder
        params["bansOrder"] = bansOrder
        params["countriesOrder"] = countriesOrder
        params["distanceOrder"] = distanceOrder
        params["departureOrder"] = departureOrder
        params["arrivalOrder"] = arrivalOrder
        logEvent("routes_select_route", params, null)
        // Detail navigation goes through the view model's view reference rather than calling
        // showRouteDetail on this activity directly.
        model.view.showRouteDetail(route)
    }

    // Activity lifecycle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers, results without a PLACE extra and unknown request codes leave the
        // view model unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val place = data?.extras?.getParcelable<Place>("PLACE")
            if (place != null) {
                when (requestCode) {
                    5547 -> {
                        vm.setOriginLocation(place)
                    }
                    5548 -> {
                        vm.setDestinationLocation(place)
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before anything below reaches views through it, and the view
        // model is attached first so the layout renders its state right away.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_route)
        binding.setViewModel(vm)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(DrawerArrowDrawable(this@RouteActivity).apply { color = -1 })
        }

        adapter = RoutesAdapter(this, resourceProvider, premiumManager, adsUtils)
        binding.resultsList.adapter = adapter
        binding.bottomNavigation.selectedItemId = R.id.route
        binding.bottomNavigation.setOnNavigationItemSelectedListener(BottomNavigationNavigator(this, userManager, premiumManager, freemiumLimitManager, adsUtils))
        binding.bottomNavigation.setOnNavigationItemReselectedListener { binding.resultsList.smoothScrollToPosition(0) }

        if (premiumManager.isAdsEnabled) {
            if (premiumManager.usesNativeAds) {
                // Templates that already hold a loaded ad are skipped, so the request is not
                // repeated.
                if (!binding.adMediumTemplate.isAdLoaded) {
                    adsUtils.loadMediumNativeAd(this, binding.adMediumTemplate, R.string.medium_native_route_start_unit_id)
                }
                if (!binding.adSmallTemplate.isAdLoaded) {
                    adsUtils.loadSmallNativeAd(this, binding.adSmallTemplate, R.string.native_routes_available_routes_unit_id)
                }
            } else {
                // Without native ads, banner requests go to the two other ad views instead of the
                // templates.
                binding.drawerAdView.loadAd(adsUtils.createAdRequest(false))
                binding.middleAdView.loadAd(adsUtils.createAdRequest(false))
            }
        }

        // A missing scroll key falls back to NO_POSITION, which is -1, the same value showRoutes
        // treats as nothing to restore.
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("SCROLL_POSITION", RecyclerView.NO_POSITION)
            // A rationale open at save time is shown again.
            if (savedInstanceState.getBoolean("rationale_dialog_showing", false)) {
                rationaleDialog = showNonDismissableRationale(this, R.string.rationale_gps,
                    RouteActivityCurrentLocationPermissionRequest(this))
            }

            if (savedInstanceState.getBoolean("never_ask_dialog_showing", false)) {
                neverAskDialog = showNonDismissableDialog(this, R.string.rationale_gps_settings)
            }
        }
    }

    override fun onDestroy() {
        // Native ads are released and open dialogs dismissed before super, so their windows are
        // not left attached to a destroyed activity.
        binding.adMediumTemplate.destroyNativeAd()
        binding.adSmallTemplate.destroyNativeAd()

        rationaleDialog?.dismiss()
        neverAskDialog?.dismiss()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                loadCurrentLocation()
            } else {
                // A denial with no rationale to show usually means the user chose not to be asked
                // again, so only a settings dialog can help from here.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *ViewUtils.locationPermissions)) {
                    neverAskDialog = showNonDismissableDialog(this, R.string.rationale_gps_settings)
                }
            }
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager = binding.resultsList.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Only a LinearLayoutManager can report its first visible row; with any other manager
            // no position is saved.
            scrollPosition = layoutManager.findFirstVisibleItemPosition()
            outState.putInt("SCROLL_POSITION", scrollPosition)
        }

        // The flags are written only for dialogs that were created, and onCreate reopens each one
        // whose flag is true.
        rationaleDialog?.let { outState.putBoolean("rationale_dialog_showing", it.isShowing) }
        neverAskDialog?.let { outState.putBoolean("never_ask_dialog_showing", it.isShowing) }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, RouteActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance forward rather than stacking a new one;
            // that instance then receives onNewIntent, which suppresses the transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)
        }
    }
}
