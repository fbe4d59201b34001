/*
 * Wires an activity's navigation drawer as an ActivityCallbacks plug-in for BaseActivity. On the
 * first start where the views can be found, it looks up the drawer layout and navigation view and
 * inflates the header. It then sets offer button visibility from the premium state, attaches click
 * listeners and keeps premium-change subscriptions on the view. After that it reacts to three
 * events: the home menu item opens the drawer, Back closes an open drawer, and the drawer listener
 * is attached only between resume and pause. drawerLayout and navigationView are the state that
 * all of these methods share.
 */
package com.app.eltelio.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import analytics.AnalyticsLogger
import app.dispatch.BenefitsRepository
import com.facebook.internal.ViewClickListener
import com.fendelio.s.eltelio.R
import com.fendelio.eltelio.bans.report.DispatchingCallback
import com.fendelio.s.eltelio.main.BansNavigationView
import com.fendelio.s.eltelio.main.NavigationMenuNavigator
import com.fendelio.s.eltelio.premium.benefits.PlatinumBenefitsActivity
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment
import com.fendelio.s.eltelio.premium.transfer.TransferCostOptionActivity
import com.fendelio.s.eltelio.promo.premium.model.PremiumType
import app.databinding.BanItemBinding as NavHeaderMainBinding
import drawer.DismissListener
import drawer.NavigationDrawerListener
import eu.alvizo.util.RxFunctions
import header.PlatinumVisibilityUpdater
import ui.listener.PremiumClickListener
import header.PremiumVisibilityUpdater
import kotlin.jvm.internal.Ref
import managers.ConsentManager
import core.ShareManager
import app.premium.PremiumState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.user.UserManager
import java.util.Locale

class NavigationViewDelegate(
    private val menuProvider: ShareManager,
    private val userManager: UserManager,
    private val drawerNavigator: ConsentManager,
    private val premiumManager: PremiumState,
    private val drawerLayoutId: Int = R.id.drawer_layout,
    private val navigationViewId: Int = R.id.navigation_view
) : ActivityCallbacks {

    /**
     * Both stay null until onActivityStarted finds them. Every method that touches them checks for
     * null first, so a layout without the drawer does nothing.
     */
    var drawerLayout: DrawerLayout? = null
    var navigationView: BansNavigationView? = null
    private val benefitsHelper = BenefitsRepository(premiumManager)
    private val drawerListener = NavigationDrawerListener(this)
    val premiumState: PremiumState get() = premiumManager

    /**
     * BaseActivity dispatches this from its own onCreate, which in ViewModelActivity runs before
     * onViewModelReady, so the views are looked up on start instead.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Lookup and wiring run on a start only while either view is still unset; once both are
        // found, later starts reuse them.
        if (drawerLayout == null || navigationView == null) {
            drawerLayout = activity.findViewById(drawerLayoutId)
            navigationView = activity.findViewById(navigationViewId)

            // Everything below needs a navigation view; if its id is absent from the layout,
            // nothing is wired.
            navigationView?.let { view ->
                val navigator = NavigationMenuNavigator(
                    activity,
                    menuProvider,
                    { drawerLayout?.closeDrawer(GravityCompat.START) },
                    drawerNavigator,
                    userManager
                )

                // Handles a tapped offer by its PremiumType. GOLD, PLUS and PREMIUM open their
                // purchase dialogs, and PLATINUM_BENEFITS starts PlatinumBenefitsActivity with the
                // current benefits. Each of these logs an analytics event tagged with the default
                // locale's country and language. Other types do nothing, and so does an activity
                // that is not an AppCompatActivity, since it lacks supportFragmentManager.
                val dismissListener: (PremiumType) -> Unit = { type ->
                    if (activity is AppCompatActivity) {
                        when (type) {
                            PremiumType.GOLD -> {
                                val dialog = PremiumRequiredDialogFragment.newInstance(premiumManager)
                                dialog.show(activity.supportFragmentManager, DismissListener(this,activity,1))
                                val params = mutableMapOf<String, String>()
                                params.put("country", Locale.getDefault().country)
                                params.put("language", Locale.getDefault().language)
                                AnalyticsLogger.logEvent("click_gold_drawer", params, null)
                            }
                            PremiumType.PLUS -> {
                                val dialog = PremiumEcoRequiredDialogFragment.create(premiumManager)
                                dialog.show(activity.supportFragmentManager,DismissListener(this,activity,0))
                                val params = mutableMapOf<String, String>()
                                params.put("country", Locale.getDefault().country)
                                params.put("language", Locale.getDefault().language)
                                AnalyticsLogger.logEvent("click_plus_drawer", params, null)
                            }

                            PremiumType.PLATINUM_BENEFITS -> {
                                PlatinumBenefitsActivity.start(activity, benefitsHelper.benefits() , true)
                                val params = mutableMapOf<String, String>()
                                params.put("country", Locale.getDefault().country)
                                params.put("language", Locale.getDefault().language)
                                AnalyticsLogger.logEvent("click_platinum_benefits", params, null)
                            }

                            PremiumType.PREMIUM -> {
                                val dialog = PremiumPlatinumRequiredDialogFragment()
                                dialog.show(activity.supportFragmentManager, DismissListener(this,activity,2))
                                val params = mutableMapOf<String, String>()
                                params.put("country", Locale.getDefault().country)
                                params.put("language", Locale.getDefault().language)
                                AnalyticsLogger.logEvent("click_platinum_drawer", params, null)
                            }

                            else -> {}
                        }
                    }
                }
                
                // Reads navigationView when clicked rather than when built, and does nothing if
                // there is no context.
                val transferCostClickListener: () -> Unit = {
                    navigationView?.context?.let {
                        it.startActivity(Intent(it, TransferCostOptionActivity::class.java))
                    }
                }

                view.userManager = userManager
                // Inflated with attachToRoot false so it can be bound and given listeners first;
                // it joins the view through addHeaderView at the end of setup.
                val headerBinding: NavHeaderMainBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(view.context),
                    R.layout.nav_header_main,
                    view,
                    false
                )
                view.binding = headerBinding

                // Overflow menu of the header, opened from its more button
                val popupMenu = PopupMenu(view.context, headerBinding.root)
                popupMenu.menuInflater.inflate(R.menu.header_logout, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(DispatchingCallback(view, 11))
                // GravityCompat.END aligns the menu to the end edge of its anchor, the header
                // root.
                popupMenu.gravity = GravityCompat.END

                view.binding.setPremiumManager(premiumManager)
                view.binding.setUserManager(userManager)
                view.binding.moreButton.setOnClickListener(ViewClickListener(popupMenu, 8))
                view.binding.accountButton.setOnClickListener(ViewClickListener(view, 9))

                // A mutable box rather than a plain Boolean, so the updaters handed it below hold
                // the same object as this setup rather than a copy of the value.
                val isFreeTier = Ref.BooleanRef()
                // A user counts as free tier when they are a basic user or have no premium; this
                // decides which offers the header shows.
                isFreeTier.element = premiumManager.isBasicUser() || !premiumManager.hasPremium()
                // Example: a free-tier user without Plus, with purchases available, sees the Plus
                // offer, while one who already has Plus does not. The Platinum and benefits offers
                // stay hidden in this branch.
                if (isFreeTier.element) {
                    view.binding.plusOffer.visibility =
                        if (!premiumManager.hasPlus() && premiumManager.isPurchaseAvailable()) View.VISIBLE else View.GONE
                    view.binding.goldOffer.visibility =
                        if (!premiumManager.hasGold() && premiumManager.isPurchaseAvailable()) View.VISIBLE else View.GONE
                    view.binding.platinumOffer.visibility = View.GONE
                    view.binding.benefitsOffer.visibility = View.GONE
                } else {
                    // For paid users both remaining offers share one test: a user without Platinum
                    // sees both the Platinum and benefits offers, and a Platinum user sees
                    // neither.
                    view.binding.plusOffer.visibility = View.GONE
                    view.binding.goldOffer.visibility = View.GONE
                    view.binding.platinumOffer.visibility =
                        if (premiumManager.hasPlatinum()) View.GONE else View.VISIBLE
                    view.binding.benefitsOffer.visibility =
                        if (!premiumManager.hasPlatinum()) View.VISIBLE else View.GONE
                }

                view.binding.transferCostButton.setOnClickListener(ViewClickListener(transferCostClickListener, 10))
                // All four offer buttons share the one handler defined above.
                view.binding.plusOffer.setOnClickListener(PremiumClickListener(dismissListener, 1))
                view.binding.goldOffer.setOnClickListener(PremiumClickListener(dismissListener, 0))
                view.binding.platinumOffer.setOnClickListener(PremiumClickListener(dismissListener, 3))
                view.binding.benefitsOffer.setOnClickListener(PremiumClickListener(dismissListener, 2))

                // The subscription handles are kept on the view. Plus, Gold and Platinum updates
                // go through updaters that hold the shared isFreeTier box.
                view.bansBannerJob =
                    premiumManager.observePlus(PremiumVisibilityUpdater(view, isFreeTier, premiumManager, 1))
                view.routeBannerJob =
                    premiumManager.observeGold(PremiumVisibilityUpdater(view, isFreeTier, premiumManager, 2))
                view.transparkingBannerJob =
                    premiumManager.observePlatinum(PlatinumVisibilityUpdater(view, isFreeTier))
                val premiumConsumer = PremiumVisibilityUpdater(isFreeTier, premiumManager, view)
                // Premium changes are delivered on the main thread because the consumer is given
                // the view to update.
                view.premiumBannerJob = premiumManager.premiumChanges
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        premiumConsumer,
                        RxFunctions.onError,
                        RxFunctions.onComplete,
                        RxFunctions.onSubscribe
                    )

                view.setNavigationItemSelectedListener(navigator)
                view.addHeaderView(view.binding.root)
                // A null tint list shows the menu icons in their own colors instead of tinting
                // them.
                view.itemIconTintList = null
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onOptionsItemSelected(activity: Activity, item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's home button. Returning true stops BaseActivity from
        // passing the item to later callbacks or to the framework.
        if (item.itemId == android.R.id.home) {
            drawerLayout?.openDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    override fun onBackPressed(activity: Activity): Boolean {
        // True only when an open drawer was closed, which ends BaseActivity's back chain;
        // otherwise the press continues down the chain.
        return if (drawerLayout != null && drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            true
        } else false
    }

    override fun onActivityPaused(activity: Activity) {
        // Removed on pause and re-added on resume, so the listener is registered only while the
        // screen is in the foreground.
        drawerLayout?.removeDrawerListener(drawerListener)
    }

    override fun onActivityResumed(activity: Activity) {
        drawerLayout?.addDrawerListener(drawerListener)
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }
}
