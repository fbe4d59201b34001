/*
 * Hosts a BansFragment for one filter passed in the intent. launch stores the filter with
 * shouldShowMenu false and starts the activity with a scene transition built from the given shared
 * views. onCreate reads the filter back, using an empty FiltersWrapper if it is missing, and hands
 * it to the fragment under "BAN_DATA". Without the extra the activity finishes at once.
 */
package com.fendelio.s.eltelio.countries

import app.databinding.ToolbarCoordinatorBinding2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import com.fendelio.eltelio.bans.BansFragment
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.HomeNavigationCallbacks
import injection.AppInjector
import ui.ScreenPosition
import app.core.ActivityNavigator
import app.bans.BansFragmentData
import app.bans.HasRootView

class SingleBanCountryActivity : BaseActivity(), HasRootView {

    lateinit var binding: ToolbarCoordinatorBinding2
    override val rootView: View get() = binding.coordinatorLayout

    private val activityDelegates: List<ActivityCallbacks> by lazy {
        listOf(
                HomeNavigationCallbacks { ActivityNavigator.navigateBack(this) }
        )
    }

    override val callbacks: List<ActivityCallbacks> get() {
        return activityDelegates
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so injected members are set while the base
        // class initialises.
        AppInjector.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_country)

        // Throws if the layout's toolbar binding is null.
        setSupportActionBar(binding.toolbarBinding!!.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        val intentNN = intent
        if (intentNN != null && intentNN.hasExtra(FRAGMENT_FILTER)) {
            // The enter transition is postponed only on this branch, never before finish.
            supportPostponeEnterTransition()
            val filter = intent.getParcelableExtra<BansFragmentData>(FRAGMENT_FILTER)
                    ?: BansFragmentData(FiltersWrapper(emptyList()))
            // The fragment's class name serves as its tag.
            ActivityNavigator.replaceFragment(this, BansFragment().apply { arguments = Bundle().apply { putParcelable("BAN_DATA", filter) } },
                    BansFragment::class.java.name)
        } else {
            finish()
        }
    }

    companion object {

        private const val FRAGMENT_FILTER = "FRAGMENT_FILTER"

        fun launch(activity: Activity, filter: BansFragmentData, sharedElements: List<ScreenPosition>) {
            val intent = Intent(activity, SingleBanCountryActivity::class.java)
            intent.putExtra(FRAGMENT_FILTER, filter.copy(shouldShowMenu = false))

            // Each ScreenPosition becomes a view and transition-name pair; an empty list gives a
            // scene transition with no shared elements.
            val transitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    *sharedElements.map { Pair<View, String>(it.view, it.transitionName) }.toTypedArray()
            )

            ContextCompat.startActivity(activity, intent, transitionOptions.toBundle())
        }
    }
}
