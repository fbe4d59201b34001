/*
 * Shows a promo screen bound to an injected view model holder. It has a toolbar with a white home
 * indicator, bottom navigation preselected on the transparking item, and a store link that
 * startStore callers open through openStore. Its activity callbacks consist of a single navigation
 * view delegate built from injected and inherited managers. Injection has to finish before
 * onCreate binds the view model.
 */
package com.fendelio.s.eltelio.promo.transparking

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import app.databinding.MainBinding2
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.NavigationViewDelegate
import com.fendelio.s.eltelio.main.BottomNavigationNavigator
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import javax.inject.Inject
import managers.ConsentManager
import core.ShareManager
import promo.PromoViewModelHolder
import promo.StoreLinkOpener
import app.functions.ViewUtils

class TransParkingPromoActivity : BaseActivity(), StoreLinkOpener {


    /**
     * Reading a lateinit field before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var vm: PromoViewModelHolder

    @Inject lateinit var shareManager: ShareManager
    @Inject lateinit var consentManager: ConsentManager
    @Inject lateinit var freemiumLimitManager: FreemiumLimitManager

    private lateinit var binding: MainBinding2

    /**
     * Being lazy, the list is built on first access, so the managers are read then rather than at
     * construction, when they are not yet injected.
     */
    private val activityDelegates: List<ActivityCallbacks> by lazy {
        listOf(NavigationViewDelegate(shareManager, userManager, consentManager, premiumManager))
    }

    /**
     * Returns the same list instance on every call.
     */
    override val callbacks: List<ActivityCallbacks> get() {
        return activityDelegates
    }

    override fun openStore() {
        // The referrer value is URL-encoded (%3D, %26) so it stays a single parameter of the
        // market URI.
        ViewUtils.openLink(this, "market://details?id=com.example.parking&referrer=utm_source%3DExampleApp%26utm_medium%3Dpromo_parking", R.string.google_play_missing)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any binding field is used.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_promo_tp);

        binding.setViewModel(vm)

        // Must come before supportActionBar, which is null without it.
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar;
        actionBar?.let {
            actionBar.setDisplayHomeAsUpEnabled(true)

            //noinspection deprecation
            val d = DrawerArrowDrawable(this)
            d.color = Color.WHITE
            actionBar.setHomeAsUpIndicator(d)
        }

        // The item is selected before the listener is attached, so this preselection does not
        // reach BottomNavigationNavigator.
        binding.bottomNavigation.selectedItemId = R.id.transparking
        binding.bottomNavigation.setOnNavigationItemSelectedListener(BottomNavigationNavigator(this, userManager, premiumManager, freemiumLimitManager, adsUtils))


    }

    /**
     * When the activity receives a new intent, passing 0, 0 suppresses the transition animation.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        //Disable animation
        overridePendingTransition(0, 0)
    }

}
