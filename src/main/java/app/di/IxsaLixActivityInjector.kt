/*
 * Manually wires an IxsaLixActivity from AppComponent providers rather than through generated
 * injection code. inject casts the target, fills its manager fields, then reads the ban data from
 * the launching intent. It loads saved filters only for premium users and builds the view model
 * from that ban, a repository-backed BanProvider and any matching hours filter. The activity's
 * intent must carry ECO_CITY_BAN_DATA or injection stops partway.
 */
package app.di

import app.ixsalix.IxsaLixActivityData
import app.functions.ViewUtils
import settings.BanSettingsRepository
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.filter.model.HoursRangeFilter
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.bans.repository.BanProvider
import com.fendelio.s.eltelio.bans.viewmodel.BansIxsaLixViewModel
import com.fendelio.s.eltelio.eco.IxsaLixActivity
import dagger.android.AndroidInjector

class IxsaLixActivityInjector(private val component: AppComponent, private val activity: IxsaLixActivity, viewUtils: ViewUtils) : AndroidInjector<Any> {

    override fun inject(`object`: Any) {
        // Only an IxsaLixActivity can be injected; any other object fails this cast with
        // ClassCastException.
        val injectee = `object` as IxsaLixActivity
        injectee.fragmentInjector = component.androidInjector()
        injectee.premiumManager = component.apiProvider.get()
        injectee.userManager = component.gsonProvider.get()
        injectee.billingManager = component.billingManagerProvider.get()
        injectee.appUpdateManager = BanSettingsRepository(component.context.get(), component.gsonProvider.get())
        injectee.adsUtils = component.prefsProvider.get()
        injectee.limitManager = component.freemiumManagerProvider.get()

        // These are fetched from the providers again rather than reusing the values just assigned
        // to the injectee.
        val premiumManager = component.apiProvider.get()
        val userManager = component.gsonProvider.get()
        val filtersStorage = component.sessionProvider.get()
        val limitManager: FreemiumLimitManager = component.freemiumManagerProvider.get()
        val banProvider = BanProvider(component.banRepositoryProvider.get(), component.gsonConverterProvider.get())
        // The intent is read from the constructor's activity, not the injectee. A missing extra
        // throws here, after the manager fields are set but before viewModel is.
        val data = this.activity.intent.getParcelableExtra<IxsaLixActivityData>("ECO_CITY_BAN_DATA")
                ?: throw IllegalArgumentException("Missing ECO_CITY_BAN_DATA argument")

        // Non-premium users get an empty list, so the hours filter passed below is null.
        val filter = (if (premiumManager.isIxsaLixPremium) filtersStorage.loadFilters()
                else FiltersWrapper(emptyList<Filter>())).filters

        // Each stored filter is cast to HoursRangeFilter, so any other Filter subtype throws
        // ClassCastException. A filter is picked only if both its country code and its day time
        // equal the ban's.
        injectee.viewModel  = BansIxsaLixViewModel (
                userManager,
                data.primaryBan,
                banProvider,
                this.activity,
                filtersStorage,
                limitManager,
                ArrayList(),
                premiumManager.isIxsaLixPremium,
                // saved hours filter matching the ban's country and day, if any
                filter.map { f -> f as HoursRangeFilter }.firstOrNull { it.countyCode == data.primaryBan.country.code && it.day.time == data.primaryBan.day.time })

        injectee.shareManager = this.component.licenceProvider.get()
    }

}
