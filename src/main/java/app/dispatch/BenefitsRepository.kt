package app.dispatch

import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem
import language.LanguageUtils

/**
 * Gives a screen the store it was built with (the filter screen reads its saved engine types and
 * Euro class from it).
 */
class BenefitsRepository(val storage: Any) {

    /** The purchase dialogs build it with the premium state. */
    val premiumManager: Any get() = storage
    val premiumState: app.premium.PremiumState get() = storage as app.premium.PremiumState

    /**
     * Everything platinum holds, for the platinum benefits screen: the premium (gold) package, then
     * the plus (eco-city) package, each under a header row (title 0, its text in description).
     * The conditional rows follow the same rules as the gold and plus dialogs.
     */
    val benefits: List<BenefitItem>
        get() = ArrayList<BenefitItem>().apply {
            add(BenefitItem(0, 0, R.string.benefits_premium_package))
            add(BenefitItem(R.drawable.ic_clock, R.string.premium_hours_filter, R.string.premium_hours_filter_description))
            add(BenefitItem(R.drawable.planner, R.string.premium_access_to_route_planner, R.string.premium_access_to_route_planner_description))
            if (premiumState.isFullBanInfoEnabled()) {
                add(BenefitItem(R.drawable.full_info_color, R.string.premium_full_ban_info, R.string.premium_full_ban_info_description))
            }
            add(BenefitItem(R.drawable.ads, R.string.premium_no_ads, R.string.premium_no_ads_description))
            if (!LanguageUtils.isDefaultLanguage()) {
                add(BenefitItem(R.drawable.translate, R.string.premium_translate_bans, R.string.premium_translate_bans_description))
            }
            add(BenefitItem(R.drawable.calendar, R.string.premium_access_to_calendar_with_bans, R.string.premium_access_to_calendar_with_bans_description))
            add(BenefitItem(0, 0, R.string.benefits_premium_plus_package))
            add(BenefitItem(R.drawable.benefits_eco, R.string.premium_eco_access_to_eco_ban, R.string.premium_access_to_eco_bans_description))
            add(BenefitItem(R.drawable.benefits_city, R.string.premium_eco_access_to_city_bans, R.string.premium_access_to_city_bans_description))
        }

    /** The same list in the call form the navigation drawer uses. */
    fun benefits(): List<BenefitItem> = benefits
}
