/*
 * Base for the app's screens. On creation it injects dependencies, marks the window secure unless
 * a stored preference unlocks screenshots, follows the login stream and refreshes purchases.
 * Lifecycle events, results, menu selections and back presses are forwarded to the
 * ActivityCallbacks list that a subclass supplies, which lets features such as the navigation
 * drawer plug in. requireUpdateIfNeeded blocks the screen with a dialog when a stored minimum
 * passes a fixed threshold.
 */
package com.app.eltelio.common.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.facebook.login.DialogButtonListener
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.eltelio.bans.report.DispatchingCallback
import com.fendelio.s.eltelio.premium.BillingManager
import com.fendelio.s.eltelio.terms.view.TermsActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.core.ActivityNavigator
import app.core.AdsUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection.AppInjector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import eu.alvizo.util.RxFunctions
import injection.InjectorHost
import javax.inject.Inject
import app.premium.PremiumState
import io.reactivex.android.schedulers.AndroidSchedulers
import settings.BanSettingsRepository
import app.user.UserManager

abstract class BaseActivity : AppCompatActivity(), InjectorHost {

    companion object {

        const val NO_FLAGS = 0
    }

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var userManager: UserManager

    /**
     * Used only by requireUpdateIfNeeded. That method casts its source to UserManager, and the
     * cast throws ClassCastException if the source is any other type.
     */
    @Inject
    lateinit var appUpdateManager: BanSettingsRepository

    @Inject
    lateinit var adsUtils: AdsUtils

    @Inject
    lateinit var premiumManager: PremiumState

    @Inject
    lateinit var limitManager: FreemiumLimitManager

    @Inject
    lateinit var billingManager: BillingManager

    /**
     * Every forwarded event goes to these receivers in list order. The base list is empty, so a
     * screen that does not override it gets only the default handling.
     */
    open val callbacks: List<ActivityCallbacks> = emptyList()

    /** Read on Back: true when the screen has handled the press itself. The terms screen swallows it. */
    open val consumesBackPress: Boolean
        get() = this is TermsActivity

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /** The screen's subscriptions, released in onDestroy; a screen adds its own after super.onCreate. */
    protected val disposables: CompositeDisposable get() = compositeDisposable

    /**
     * Held apart from the composite and disposed alongside it in onDestroy.
     */
    private var userDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected fields, including the
        // fragmentInjector returned by injector(), are set before the framework restores any
        // fragments.
        AppInjector.inject(this)
        super.onCreate(savedInstanceState)
        compositeDisposable = CompositeDisposable()
        // When the preference is missing or false, the window gets FLAG_SECURE, which blocks
        // screenshots and screen recording of this screen.
        if (!userManager.settings.preferences.getBoolean("unlock_screenshot", false)) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        userDisposable = userManager.loginSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DispatchingCallback(this, 2),
                RxFunctions.onError,
                RxFunctions.onComplete,
                RxFunctions.onSubscribe
            )
        FirebaseAnalytics.getInstance(this)
        billingManager.refreshPurchases()
        callbacks.forEach { it.onActivityCreated(this, savedInstanceState) }
    }

    override fun injector(): AndroidInjector<Any> = fragmentInjector

    override fun onPause() {
        // Callbacks hear pause, stop and save before the framework handles them, and hear start,
        // resume and activity results after it.
        callbacks.forEach { it.onActivityPaused(this) }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        callbacks.forEach { it.onActivityResumed(this) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        callbacks.forEach { it.onActivitySaveInstanceState(this, outState) }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        callbacks.forEach { it.onActivityStarted(this) }
    }

    override fun onStop() {
        callbacks.forEach { it.onActivityStopped(this) }
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbacks.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }


    final override fun onBackPressed() {
        // any stops at the first callback that returns true, so later callbacks never see that
        // press.
        if (callbacks.any { it.onBackPressed(this) }) return

        // A back press that no callback consumed goes to the screen's own handling first.
        if (consumesBackPress) {
            return
        }

        // With two or more fragment entries the top one is popped. With one or none, the press
        // goes to ActivityNavigator.goBack, so this branch never pops the last fragment.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            ActivityNavigator.goBack(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (callbacks.any { it.onOptionsItemSelected(this, item) }) {
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        userDisposable?.dispose()
        callbacks.forEach { it.onActivityDestroyed(this) }
        super.onDestroy()
    }

    /**
     * Returns true and shows the dialog when the stored minimum exceeds 4470. A stored 4471 blocks
     * the screen, while 4470 or a missing value (read as 0) returns false. Back presses and
     * outside taps cannot cancel the dialog.
     */
    fun requireUpdateIfNeeded(): Boolean {
        val minVersion = (appUpdateManager.source as UserManager).settings.preferences
            .getLong("min_app_version", 0L)
        if (minVersion > 4470L) {
            val alertBuilder = AlertDialog.Builder(this)
            alertBuilder.setTitle(R.string.require_update_title)
            alertBuilder.setMessage(R.string.require_update_description)
            alertBuilder.setCancelable(false)
            alertBuilder.setPositiveButton(R.string.update, DialogButtonListener(this, 3))
            alertBuilder.show()
            return true
        }
        return false
    }
}
