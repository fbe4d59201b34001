/*
 * The main screen of the app, which sends a notification's launch intent on, sends users without
 * an access token to login, and otherwise shows the bans list with drawer and bottom navigation.
 * onCreate sets up the views, the periodic bans update work, the rating prompt and a daily
 * subscriptions sync. onStart and onStop handle the login exchange and attach and detach the
 * feedback listener. Promotions and consent wait for the billing manager to call onInitialized,
 * which sets initialized. onRefreshState shows a stored ad promo first and a premium promotion
 * after it, and promotionInProgress lets that happen at most once until the flag is cleared.
 */
package com.fendelio.s.eltelio.main

import app.databinding.MainBinding
import android.app.Activity
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.ads.model.AdPromoModel
import com.fendelio.eltelio.bans.BansFragment
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.eltelio.bans.report.ReportConfirmationDialog
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage
import com.fendelio.s.eltelio.bans.service.BansUpdateService
import com.fendelio.s.eltelio.bans.service.BansUpdateWorker
import com.fendelio.s.eltelio.common.SubscriptionsManager
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.NavigationViewDelegate
import com.fendelio.s.eltelio.premium.BillingManager
import com.fendelio.s.eltelio.promo.premium.model.Promotion
import com.fendelio.s.eltelio.rating.manager.FeedbackManager
import com.fendelio.s.eltelio.rating.viewmodel.FeedbackViewModel
import com.fendelio.s.eltelio.terms.manager.TermsManager
import com.fendelio.s.eltelio.user.login.LoginActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.suddenh4x.ratingdialog.AppRating
import com.suddenh4x.ratingdialog.preferences.RatingThreshold
import com.anjlab.android.iab.v6.SkuDetails
import timber.log.Timber
import billing.BillingItem
import ui.listener.PromotionDismissListener
import ui.listener.AuthDialogListener
import push.FirebaseNotificationHandler
import injection.AppInjector
import remoteconfig.RemoteConfigFetcher
import io.reactivex.android.schedulers.AndroidSchedulers
import com.fendelio.eltelio.bans.report.DispatchingCallback
import io.reactivex.disposables.Disposable
import managers.ConsentManager
import core.ShareManager
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import auth.exchange.DrawableIds
import auth.exchange.StringIds
import auth.login.ExchangeView
import auth.login.LoginFlow
import analytics.AnalyticsLogger
import app.core.ActivityNavigator
import dialog.AdDialogFragment
import app.bans.HasRootView
import io.reactivex.disposables.CompositeDisposable
import app.promotions.PromotionRepository
import app.promo.dialog.PromotionDialogFragment
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the login flow's view, the root-view host for snackbars, the rating feedback listener
 * and a billing listener, so these collaborators call back into it.
 */
class MainActivity : BaseActivity(),
    ExchangeView,
    HasRootView,
    FeedbackManager.FeedbackListener,
    BillingManager.BillingListener {

    @Inject
    internal lateinit var freemiumLimitManager: FreemiumLimitManager
    @Inject
    internal lateinit var shareManager: ShareManager
    @Inject
    internal lateinit var bansUpdateManagerStorage: BansUpdateManagerStorage

    @Inject
    internal lateinit var firebaseNotificationHandler: FirebaseNotificationHandler

    @Inject
    internal lateinit var userExchangeViewModel: LoginFlow

    @Inject
    internal lateinit var consentManager: ConsentManager

    @Inject
    internal lateinit var remoteConfigFetcher: RemoteConfigFetcher

    @Inject
    internal lateinit var termsManager: TermsManager

    @Inject
    internal lateinit var feedbackManager: FeedbackManager

    @Inject
    internal lateinit var feedbackViewModel: FeedbackViewModel

    @Inject
    internal lateinit var promotionManager: PromotionRepository

    @Inject
    internal lateinit var subscriptionsManager: SubscriptionsManager

    private lateinit var binding: MainBinding

    private var promotionDisposable: Disposable? = null

    private val disposableBag = CompositeDisposable()

    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null

    /**
     * The base activity runs these delegates through its lifecycle; the list is built lazily
     * because it needs injected managers.
     */
    override val callbacks: List<ActivityCallbacks> get() = activityDelegates

    override val rootView: View get() = binding.coordinator

    /**
     * Errors from the login flow are only recorded in Crashlytics; the user is shown nothing.
     */
    override fun showError(throwable: Exception) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun showRegistration() {
        Toast.makeText(this, StringIds.onboarding_new_user_message, Toast.LENGTH_LONG).show()
    }

    override fun showAccountChooser() {
        val intent = Intent(this, LoginActivity::class.java)
        // Clearing the task means that back from login cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)

    }

    override fun showSignIn() {
        // Rebuilds the activity in place after sign-in, and the zero transition hides the restart.
        recreate()
        overridePendingTransition(0, 0)
    }

    override fun openMainScreen() {

    }


    /**
     * Built lazily because shareManager and consentManager are injected fields that are not set
     * until injection has run.
     */
    private val activityDelegates: List<ActivityCallbacks> by lazy {
        listOf(NavigationViewDelegate(shareManager, userManager, consentManager, premiumManager))
    }

    /**
     * Only onInitialized sets this, so consent and promotion requests return early until billing
     * reports that it is ready.
     */
    internal var initialized = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A notification launch is turned into a pending intent. When it is sent, this screen
        // finishes without setting up any UI.
        val intent = intent
        var intentHandled = false
        if (intent != null) {
            // Extras with null values are dropped and the rest are stringified. For example,
            // {"type"="ban", "n"=null, "c"=3} becomes {"type"="ban", "c"="3"}; groupBy on each key
            // just gives one entry per key.
            var extraMap: Map<String, String> = HashMap()
            intent.extras?.let { bundle ->
                extraMap = bundle.keySet().filter { key -> bundle[key] != null }.groupBy { it }
                    .mapValues { bundle[it.key].toString() }
            }
            val pendingIntent = firebaseNotificationHandler.createPendingIntent(this, extraMap, false)
            if (pendingIntent != null) {
                try {
                    pendingIntent.send()
                    intentHandled = true
                } catch (exception: PendingIntent.CanceledException) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }

            }
        }
        if (intentHandled) {
            finish()
            return
        }

        // Login is required by default; only a stored false lets a user without an access token
        // stay on this screen.
        val forceLogin = premiumManager.premiumStorage.preferences.getBoolean("force_login", true)
        if (forceLogin && !userManager.hasAccessToken()) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
            return
        }

        // The freemium limit is only prepared for users who are freemium and not premium.
        if (premiumManager.isFreemium && !premiumManager.isPremium) {
            freemiumLimitManager.initLimit()
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.navigationView.setCheckedItem(R.id.current_bans)
        binding.bottomNavigation.setOnNavigationItemSelectedListener(BottomNavigationNavigator(this, userManager, premiumManager, freemiumLimitManager, adsUtils))

        // An empty reselect listener makes tapping the current tab do nothing instead of
        // navigating again.
        binding.bottomNavigation.setOnNavigationItemReselectedListener { }

        setSupportActionBar(binding.toolbar)
        val drawerArrow = DrawerArrowDrawable(this)
        drawerArrow.color = -1
        actionBarDrawerToggle = ActionBarDrawerToggle(this, binding.drawer, binding.toolbar, 0, 0)
        actionBarDrawerToggle!!.drawerArrowDrawable = drawerArrow
        // syncState sets the hamburger or arrow to match whether the drawer is open.
        actionBarDrawerToggle!!.syncState()

        val currentBansFragment = BansFragment().apply { arguments = Bundle() }

        ActivityNavigator.replaceFragment(this, currentBansFragment, BansFragment::class.java.name)

        // Each terms update retries consent, which requestConsent ignores until billing is
        // initialized.
        promotionDisposable = termsManager.termsUpdates.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            requestConsent()
        }
        // Terms not accepted open the terms screen (unless skip_term); accepted ones fetch the remote config.
        disposableBag.add(termsManager.termsUpdates.observeOn(AndroidSchedulers.mainThread()).subscribe(DispatchingCallback(this, 4)))

        // Launch thresholds come from preferences with defaults of 7 and 21. The dialog then also
        // needs 2 days before it first shows and 7 days before it shows again.
        val minOpenAppToRate = userManager.userStorage.preferences.getInt("min_open_app_to_rate", 7)
        val minOpenAppToRemindRate = userManager.userStorage.preferences.getInt("min_open_app_to_remember_rate", 21)
        AppRating.Builder(this)
            .setIconDrawable(ContextCompat.getDrawable(this, R.drawable.bans_logo))
            .setMinimumLaunchTimes(minOpenAppToRate)
            .setMinimumDays(2)
            .setMinimumLaunchTimesToShowAgain(minOpenAppToRemindRate)
            .setMinimumDaysToShowAgain(7)
            .setRatingThreshold(RatingThreshold.FOUR)
            .setUseCustomFeedback(true)
            .setTitleTextId(R.string.rate_dialog_feedback_title)
            .setConfirmButtonTextId(R.string.rate_dialog_confirm)
            .setFeedbackTitleTextId(R.string.rate_dialog_give_feedback_title)
            .setNoFeedbackButtonTextId(R.string.rate_dialog_cancel)
            .setCustomFeedbackMessageTextId(R.string.rate_dialog_give_feedback_hint)
            .setCustomFeedbackButtonTextId(R.string.rate_dialog_submit)
            .setStoreRatingTitleTextId(R.string.rate_dialog_store_rating_title)
            .setStoreRatingMessageTextId(R.string.rate_dialog_store_rating_description)
            .setRateNowButtonTextId(R.string.rate_dialog_rate)
            .setRateLaterButtonTextId(R.string.rate_dialog_later)
            .setConfirmButtonClickListener(feedbackManager)
            .setCustomFeedbackButtonClickListener(feedbackManager)
            .setRateNowButtonClickListener(feedbackManager)
            .showIfMeetsConditions()

        // Registers for onInitialized, which gates promotions and consent; onDestroy removes it.
        billingManager.addListener(this)
        // Asks WorkManager to refresh bans every 6 hours; a new periodic request is enqueued each
        // time onCreate gets this far.
        val updateWorker = PeriodicWorkRequest.Builder(BansUpdateWorker::class.java, 6, TimeUnit.HOURS).build()
        WorkManager.getInstance(applicationContext).enqueue(updateWorker)

        // Sync subscriptions at most once a day
        val subscriptionsPreferences = subscriptionsManager.subscriptionsStorage.preferences
        // 86400000 ms is 24 hours. A missing timestamp reads as 0, so the first launch always
        // syncs. The timestamp is saved before the update runs, so a failed update is not retried
        // until the next day.
        if (subscriptionsPreferences.getLong("last_sync_subscriptions_info", 0L) < System.currentTimeMillis() - 86400000) {
            subscriptionsPreferences.edit().putLong("last_sync_subscriptions_info", System.currentTimeMillis()).apply()
            subscriptionsManager.updateSubscriptionsStatus()
        }
        // Clears the once-only guard so that this activity instance can show one promotion.
        promotionInProgress = false
    }

    override fun onDestroy() {
        // The listener is removed and the subscriptions disposed before super, so that no billing
        // callback or Rx result reaches a destroyed activity.
        billingManager.removeListener(this)
        promotionDisposable?.dispose()
        disposableBag.dispose()

        super.onDestroy()
    }

    internal var promotionInProgress: Boolean = false

    /**
     * Shows a stored ad promo first. Its dismissal then hands on to showPromotionIfNeeded; without
     * an ad dialog the promotion check runs at once.
     */
    override fun onRefreshState() {
        val promoString = userManager.userStorage.preferences.getString("ad_promo", null)
        var promo: AdPromoModel? = null
        // Bad promo JSON is recorded and treated as no promo.
        if (promoString != null && promoString.isNotEmpty()) {
            try {
                promo = Gson().fromJson(promoString, AdPromoModel::class.java)
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

        }

        var adDialog: AdDialogFragment? = null
        if (promo != null) {
            val id = promo.id
            // A promo with a null or blank id is skipped.
            if (id != null && id.isNotBlank()) {
                adDialog = AdDialogFragment()
                adDialog.arguments = Bundle().apply { putSerializable("promo", promo) }
            }

        }

        var dialogShown = false
        if (adDialog != null) {
            // Setting this listener replaces the fragment's own dismiss handling, so it first
            // forwards to adDialog.onDismiss and then chains the promotion check.
            val dismissListener: DialogInterface.OnDismissListener = DialogInterface.OnDismissListener {
                adDialog?.onDismiss(it)
                showPromotionIfNeeded()
            }
            adDialog.show(supportFragmentManager, AdDialogFragment::class.java.simpleName)
            // show only commits a transaction. Running it now creates the fragment's dialog, so it
            // is not null when the listener is attached on the next line.
            supportFragmentManager.executePendingTransactions()
            adDialog.dialog?.setOnDismissListener(dismissListener)

            dialogShown = true
        }

        if (!dialogShown) {
            showPromotionIfNeeded()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        overridePendingTransition(0, 0)
    }

    /**
     * Picks at most one promotion: gold for the IxsaLix premium without ads, otherwise premium for
     * non-premium users, otherwise plus for non-platinum users.
     */
    internal fun showPromotionIfNeeded() {
        if (!initialized) {
            return
        }

        if (promotionInProgress) {
            return
        }

        // The flag is set before the checks that follow, so a call that returns below without
        // showing anything still blocks later calls.
        promotionInProgress = true

        if (premiumManager.isPremium && premiumManager.isPlatinum) {
            return
        }
        if (isDestroyed) {
            return
        }

        // IxsaLix premium users without ads get the gold promotion, unless premium in-app is
        // enabled or the repository has none.
        if (premiumManager.isIxsaLixPremium && !premiumManager.isAdsEnabled) {
            if (premiumManager.isPremiumInAppEnabled) {
                return
            }
            val goldPromotion = promotionManager.getGoldPromotion() ?: return
            showPromotion(goldPromotion)
            return
        }

        if (!premiumManager.isAdsEnabled && premiumManager.isIxsaLixPremium) {
            return
        }

        var premiumPromotionShown = false
        // Premium users skip the premium promotion. Platinum users skip the plus promotion too, so
        // a premium non-platinum user can still get plus.
        val premiumPromotion = if (!premiumManager.isPremium) promotionManager.getPremiumPromotion() else null
        if (premiumPromotion != null) {
            showPromotion(premiumPromotion)
            premiumPromotionShown = true
        }

        if (!premiumPromotionShown && !premiumManager.isPlatinum) {
            val plusPromotion = promotionManager.getPlusPromotion()
            if (plusPromotion != null) {
                showPromotion(plusPromotion)
            }
        }
    }

    /**
     * Until billing is initialized this does nothing. After that, a user without accepted consent
     * has it set to false.
     */
    internal fun requestConsent() {
        if (!initialized) {
            return
        }

        if (!userManager.isConsentAccepted) {
            consentManager.setConsent(false)
        }
    }

    override fun onStart() {
        super.onStart()

        // Cleared again in onStop, so rating callbacks only reach a started activity.
        feedbackManager.listener = this
        val loginFlow = userExchangeViewModel
        val loginPreferences = loginFlow.accountStore.store.prefs
        // Runs the login routing only when the session is not signed in or auto login is off. It
        // opens the main screen for a known previous account, exchanges credentials when the
        // client app is installed, and otherwise moves to the next step.
        if (!loginFlow.session.isSignedIn || !loginPreferences.getBoolean("auto_login", false)) {
            if (loginFlow.session.hasPreviousAccount() && loginPreferences.getBoolean("seen_account_choice_dialog", false)) {
                loginFlow.view.openMainScreen()
            } else if (AppInjector.isAppInstalled(loginFlow.context, loginFlow.clientId)) {
                loginFlow.exchanger.exchange(loginFlow.callback)
            } else {
                loginFlow.routeNext()
            }
        }
        // The first bans load is started only when no update timestamp has been stored.
        // startService throws IllegalStateException when background starts are not allowed, and
        // that is only logged.
        if (!bansUpdateManagerStorage.preferences.contains("bans_update_timestamp")) {
            try {
                startService(Intent(this, BansUpdateService::class.java))
            } catch (exception: IllegalStateException) {
                Timber.e(exception)
            }

        }

        requestConsent()
    }

    override fun onStop() {
        feedbackManager.listener = null
        // The rating dialog is dismissed with state loss allowed because onStop may run after the
        // instance state has been saved.
        val fragmentByTag = supportFragmentManager.findFragmentByTag("AwesomeAppRatingDialog")
        if (fragmentByTag != null) {
            (fragmentByTag as DialogFragment).dismissAllowingStateLoss()
        }
        // Tells the exchanger that this view is going away, matching the exchange that onStart may
        // have started.
        userExchangeViewModel.exchanger.onDone()
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle!!.onConfigurationChanged(newConfig)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for this request code shows the report confirmation.
        if (resultCode == Activity.RESULT_OK && requestCode == 4574) {
            ReportConfirmationDialog().showDialog(supportFragmentManager)
        }
    }


    override fun showAutoLoginPrompt() {
        // The integer passed to each AuthDialogListener picks its action. The dialog cannot be
        // cancelled, so the user must press a button.
        val okListener = AuthDialogListener(this, 0)
        val builder = AlertDialog.Builder(this)
        builder.setIcon(DrawableIds.ic_alvizo_logo)
        builder.setTitle(StringIds.trucker_apps_name)
        builder.setMessage(StringIds.logged_in_brand_message)
        builder.setPositiveButton(StringIds.ok, okListener)
        builder.setCancelable(false)
        builder.show()
    }


    override fun confirmAccountSwitch(currentUserName: String, newUserName: String) {
        val okListener = AuthDialogListener(this, 1)
        val cancelListener = AuthDialogListener(this, 2)
        val builder = AlertDialog.Builder(this)
        builder.setIcon(DrawableIds.ic_alvizo_logo)
        builder.setTitle(StringIds.trucker_apps_name)
        val message = getString(StringIds.new_user_decision_dialog_message, currentUserName, newUserName)
        builder.setMessage(message)
        builder.setPositiveButton(StringIds.ok, okListener)
        builder.setNegativeButton(StringIds.cancel, cancelListener)
        builder.setCancelable(false)
        builder.show()
    }

    public override fun onRatingConfirmed(rating: Float) {
        // A missing profile is logged with userId 0.
        Analytics.track(AnalyticsEvent("rating_click_open_store", mutableMapOf<String, Any>("userId" to (userManager.getUserProfile()?.userId ?: 0L), "rating" to rating), null))

        AppInjector.openStore(this)
    }

    override fun onRatingChanged(rating: Float) {
        AnalyticsLogger.logEvent("rating_click_stars", mutableMapOf<String, Any>("userId" to (userManager.getUserProfile()?.userId ?: 0L), "rating" to rating), null)
    }

    override fun submitFeedback(message: String, rating: Float) {
        AnalyticsLogger.logEvent("rating_feedback", mutableMapOf<String, Any>("userId" to (userManager.getUserProfile()?.userId ?: 0L), "rating" to rating), null)

        feedbackViewModel.sendFeedbackRequest(message)
    }

    /**
     * Both SKUs are fetched together, and the dialog appears only when both are found and the
     * promotional one has an introductory period. It is skipped once the state is saved, because a
     * fragment commit would then throw. Fetch errors are ignored.
     */
    fun showPromotion(promotion: Promotion) {
        val disposables = disposableBag
        disposables.add(billingManager.fetchSkuDetailsList(listOf(promotion.originalSku, promotion.promotionSku)).subscribe(
            { skuDetails ->
                val originalSkuDetails = skuDetails.firstOrNull { it.productId == promotion.originalSku }
                val premiumSkuDetails = skuDetails.firstOrNull { it.productId == promotion.promotionSku }
                if (originalSkuDetails != null && premiumSkuDetails != null && premiumSkuDetails.haveIntroductoryPeriod && !supportFragmentManager.isStateSaved) {
                    PromotionDialogFragment.newInstance(promotion, this, originalSkuDetails, premiumSkuDetails)?.showSafely(supportFragmentManager, PromotionDismissListener(promotion, this))
                }
            }
        ) {})
    }

    companion object Launcher {
        /**
         * clearTask starts a fresh task with this screen as its root. Otherwise an existing
         * instance is brought to the front instead of a new one being stacked.
         */
        fun start(activity: Activity, clearTask: Boolean) {
            val intent = Intent(activity, MainActivity::class.java)
            if (clearTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            activity.startActivity(intent)
        }
    }

    override fun onProductPurchased(productId: String, billingItem: BillingItem?) {
        //do nothing
    }

    override fun onInitialized() {
        // Billing is ready: promotions can fetch their products and consent may be asked.
        initialized = true
    }

    override fun onError(errorCode: Int, error: Throwable?) {
        //do nothing
    }
}
