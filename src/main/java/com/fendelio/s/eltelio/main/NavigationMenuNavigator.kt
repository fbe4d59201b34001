/*
 * Handles drawer menu taps. Each item id maps to an analytics event, except the privacy and terms
 * links, and to one action: start an activity, show the consent form, open a URL or share an app
 * link. After the when block, onSelected runs for every tap, including ids that match no branch.
 * The method then returns false, so the menu does not mark the item as checked.
 */
package com.fendelio.s.eltelio.main

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import analytics.logEvent as trackEvent
import app.core.TransParkingOpener
import app.functions.ViewUtils
import managers.ConsentManager
import core.ShareManager
import app.user.UserManager
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.countries.AllCountriesActivity
import com.fendelio.s.eltelio.premium.transfer.TransferCostOptionActivity
import com.fendelio.s.eltelio.settings.SettingsActivity
import com.google.android.material.navigation.NavigationView

class NavigationMenuNavigator(
    private val activity: Activity,
    private val shareManager: ShareManager,
    private val onSelected: () -> Unit,
    private val consentManager: ConsentManager,
    private val userManager: UserManager
) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.activations -> {
                trackEvent("menu_activations")
                activity.startActivity(Intent(activity, TransferCostOptionActivity::class.java))
            }

            R.id.all_countries -> {
                trackEvent("menu_open_all_countries")
                activity.startActivity(Intent(activity, AllCountriesActivity::class.java))
            }

            R.id.consent -> {
                trackEvent("menu_consent")
                consentManager.showConsentForm(true)
            }

            R.id.current_bans -> {
                trackEvent("menu_open_current_bans")
                MainActivity.start(activity, false)
            }

            // Opens the URL stored in a string resource, passing a connection-error string
            // resource along with it; no analytics event is logged for this item.
            R.id.privacy_policy -> ViewUtils.openUrl(
                activity, activity.getString(R.string.privacy_policy),
                R.string.internet_connection_error
            )

            R.id.recommend -> {
                trackEvent("menu_share_application")

                // The share text is the share_app_content format string filled with the store
                // listing link, which carries campaign referrer parameters; the title comes from
                // share_app_title.
                shareManager.share(
                    activity.getString(R.string.share_app_title),
                    activity.getString(
                        R.string.share_app_content,
                        "https://play.google.com/store/apps/details?id=com.fendelio.s.eltelio&referrer=utm_source%3DBFT%26utm_medium%3Dshare%2520aplikacji%26utm_campaign%3Dself-promotion"
                    ),
                    null
                )
            }

            R.id.settings -> {
                trackEvent("menu_about_application")
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }

            R.id.terms -> ViewUtils.openUrl(
                activity, activity.getString(R.string.terms),
                R.string.internet_connection_error
            )

            R.id.transparking -> {
                trackEvent("menu_open_transparking")
                TransParkingOpener.openTransParking(activity, "navigation_menu")
                // Only this branch suppresses the transition animation in this menu; the other
                // screens open with their default animation.
                activity.overridePendingTransition(0, 0)
            }

            R.id.truckers_friendly_place -> {
                trackEvent("menu_open_truckers_friendly_place")

                // The survey URL can be overridden by the user preference key; when the key is
                // absent, or the stored value comes back null, the same English-language default
                // is used.
                ViewUtils.openUrl(
                    activity,
                    userManager.userStorage.preferences.getString(
                        "truckers_friendly_place",
                        "https://survey.example/form?lang=en"
                    )
                        ?: "https://survey.example/form?lang=en",
                    R.string.internet_connection_error
                )
            }
        }

        // Lets the owner react after any tap, for example by closing the drawer, once the action
        // above has been started.
        onSelected()
        // Returning false keeps the menu from showing the tapped item as checked.
        return false
    }
}
