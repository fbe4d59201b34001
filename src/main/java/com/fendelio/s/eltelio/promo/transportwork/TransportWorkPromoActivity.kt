/*
 * Shows a promotional screen that binds the injected view model to a data-bound layout, sets up
 * the toolbar and wires the bottom navigation bar. It implements TransportWorkPromoViewController,
 * whose goToApplicationInstallPage opens a store listing through ViewUtils.openLink.
 */
package com.fendelio.s.eltelio.promo.transportwork

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import managers.ConsentManager
import core.ShareManager
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.NavigationViewDelegate
import com.fendelio.s.eltelio.databinding.ActivityPromoTransportworkBinding
import com.fendelio.s.eltelio.main.BottomNavigationNavigator
import app.functions.ViewUtils
import javax.inject.Inject

class TransportWorkPromoActivity : BaseActivity(), TransportWorkPromoViewController {

    @Inject
    lateinit var vm: TransportWorkPromoViewModel

    @Inject
    lateinit var consentManager: ConsentManager

    @Inject
    lateinit var shareManager: ShareManager

    @Inject
    lateinit var freemiumLimitManager: FreemiumLimitManager

    /**
     * lazy defers building this list until it is first read, so the lateinit managers are read
     * after injection rather than at construction, when they would still be unset.
     */
    override val callbacks: List<ActivityCallbacks> by lazy {
        listOf(
            NavigationViewDelegate(
                shareManager,
                userManager,
                consentManager,
                premiumManager
            )
        )
    }

    private lateinit var binding: ActivityPromoTransportworkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_promo_transportwork
        )

        // The binding exists only after setContentView, so the view model can be attached only
        // from here on.
        binding.setVm(vm)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // A DrawerArrowDrawable tinted white replaces the default up arrow, which suits the
            // toolbar's navigation delegate.
            it.setHomeAsUpIndicator(DrawerArrowDrawable(this).apply {
                color = Color.WHITE
            })
        }

        // The tab is selected before the listener is attached, so this initial selection never
        // reaches BottomNavigationNavigator.
        binding.bottomNavigationView.setSelectedItemId(R.id.transportwork)
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(
            BottomNavigationNavigator(this, userManager, premiumManager, freemiumLimitManager, adsUtils)
        )
    }

    override fun goToApplicationInstallPage() {
        ViewUtils.openLink(
            this,
            "market://details?id=eu.transportwork&referrer=utm_source%3DBansForTrucks%26utm_medium%3Dpromo_transportwork",
            R.string.google_play_missing
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Passing zero for both animations suppresses the transition when an existing instance
        // receives a new intent.
        overridePendingTransition(0, 0)
    }
}
