/*
 * Hosts the settings screen in one activity. onCreate inflates the coordinator layout, installs
 * the toolbar as action bar with an up arrow and shows the settings fragment through
 * replaceFragment. The only activity callback it exposes is a HomeNavigationCallbacks whose lambda
 * calls onBackPressed.
 */
package com.fendelio.s.eltelio.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.HomeNavigationCallbacks
import app.databinding.CoordinatorContentBinding
import base.BaseFragment
import navigation.ActivityDelegateProvider
import settings.SettingsFragment as SettingsViewModel

class SettingsActivity : BaseActivity(), ActivityDelegateProvider {
    override val callbacks: List<ActivityCallbacks> get() = activityDelegates

    private val activityDelegates by lazy {
        listOf<ActivityCallbacks>(HomeNavigationCallbacks { onBackPressed() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<CoordinatorContentBinding>(this, R.layout.activity_settings)
        binding.coordinator.setFitsSystemWindows(true)
        setSupportActionBar(binding.toolbar.toolbar)

        // The !! relies on setSupportActionBar having run just above.
        supportActionBar!!.also {
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Only add the initial screen when nothing was restored
        if (supportFragmentManager.backStackEntryCount == 0) {
            replaceFragment(SettingsViewModel())
        }
    }

    override fun replaceFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content, fragment)
            // Each replacement is pushed on the back stack, so the count check in onCreate sees
            // restored fragments after recreation.
            addToBackStack(null)
            commit()
        }
    }
}
