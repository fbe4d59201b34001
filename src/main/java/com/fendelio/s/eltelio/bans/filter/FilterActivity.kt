/*
 * Lets the user pick countries, engine types and one emission class for a filter, then hands the
 * result back to the starting activity. onCreate builds the engine and emission option lists from
 * the stored filters, seeds the view model with the initial selection and sets up the country grid
 * adapter. The FilterView and FilterNavigator overrides then redraw countries, show dialogs or
 * return the filter. filterViewModel and dynamicParamsRepository must be set before onCreate runs,
 * and adapter exists only after onCreate.
 */
package com.fendelio.s.eltelio.bans.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import analytics.AnalyticsLogger
import app.databinding.AbstractBanFilterBinding
import app.dispatch.BenefitsRepository
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.filter.model.DynamicParamModel
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.fendelio.s.eltelio.bans.model.EngineType
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.HomeNavigationCallbacks
import com.app.eltelio.common.activity.ViewModelCallbacks
import com.fendelio.s.eltelio.countries.model.Country
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment
import app.dialog.ConfirmationDialogFragment
import filter.ui.CountryItemMapper
import filter.ui.DynamicParamChangeListener
import filter.ui.FilterNavigator
import filter.ui.FilterView
import filter.ui.PremiumDialogCallback
import filter.ui.SuggestionAdapter
import storage.FiltersStorage
import io.reactivex.Observable

class FilterActivity : BaseActivity(), FilterView, FilterNavigator {

    /**
     * Read in onCreate and by the lazy callbacks, so it must be assigned before either runs;
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var filterViewModel: FilterViewModel
    /**
     * onCreate casts its storage to FiltersStorage, which throws ClassCastException if the storage
     * is of another type.
     */
    lateinit var dynamicParamsRepository: BenefitsRepository
    private lateinit var binding: AbstractBanFilterBinding
    /**
     * Null until onCreate creates it; showCountries and showSelectedItems do nothing while it is
     * null.
     */
    private var adapter: SuggestionAdapter? = null
    /**
     * Each code must be an EngineType constant name, because onCreate turns the selected entries
     * back into EngineType with valueOf.
     */
    lateinit var listOfEngineType: List<DynamicParamModel>
    lateinit var listOfEmissionClass: List<DynamicParamModel>
    /**
     * Runs for 150 ms each time the binding is about to rebind, through the callback registered in
     * onCreate.
     */
    private val transition = AutoTransition().apply { duration = 150 }

    /**
     * Built on first access, so it captures whichever filterViewModel is set at that moment.
     */
    override val callbacks: List<ActivityCallbacks> by lazy {
        listOf(
                ViewModelCallbacks(filterViewModel),
                HomeNavigationCallbacks()
        )
    }

    /**
     * When premium is required, the paywall dialog is shown instead, so messageId goes unused in
     * that case.
     */
    override fun showMessage(messageId: Int) {
        if (premiumManager.isPremiumRequired()) {
            PremiumRequiredDialogFragment.newInstance(premiumManager)
                .show(supportFragmentManager, PremiumDialogCallback(this, 0))
        } else {
            ConfirmationDialogFragment.newInstance(messageId)
                .show(supportFragmentManager)
        }
    }

    override fun openPaywall() {
        PremiumRequiredDialogFragment.newInstance(premiumManager)
            .show(supportFragmentManager, PremiumDialogCallback(this, 0))
    }

    /**
     * Returns the filter to the starting activity under the filter_data extra with RESULT_OK, then
     * closes this screen.
     */
    override fun showFilter(filter: Filter) {
        val intent = Intent()
        intent.putExtra("filter_data", filter)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_filter)
        binding.setFilter(filterViewModel)

        // The hide_countries extra, false by default, turns ads off here and also keeps
        // filter_menu from being inflated in onCreateOptionsMenu.
        binding.setShowAds(!intent.getBooleanExtra("hide_countries", false))

        setSupportActionBar(binding.headerBinding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }
        
        // Animate layout changes whenever the binding is rebound
        binding.addOnRebindCallback(object : OnRebindCallback<AbstractBanFilterBinding>() {
            // Returning true lets the rebind go ahead, and the delayed transition then animates
            // the resulting changes inside contentLayout.
            override fun onPreBind(binding: AbstractBanFilterBinding): Boolean {
                TransitionManager.beginDelayedTransition(binding.contentLayout, transition)
                return true
            }
        })

        // Both the animated and the immediate checked state are set without firing listeners, so
        // the switch starts on and no change event is raised.
        binding.enableSwitch.setCheckedNoEvent(true)
        binding.enableSwitch.setCheckedImmediatelyNoEvent(true)

        val filter = (dynamicParamsRepository.storage as FiltersStorage).getEngineFilter()
        // An empty enginesList counts as all engines selected: an empty list marks all four
        // entries selected, while a list holding only GAS marks GAS alone.
        listOfEngineType = listOf(
            DynamicParamModel(
                "GAS",
                R.drawable.gas,
                R.string.type_of_engine_gas,
                filter.enginesList.isEmpty() || filter.enginesList.contains(EngineType.GAS)
            ),
            DynamicParamModel(
                "PETROL",
                R.drawable.petrol,
                R.string.type_of_engine_petrol,
                filter.enginesList.isEmpty() || filter.enginesList.contains(EngineType.PETROL)
            ),
            DynamicParamModel(
                "OIL",
                R.drawable.oil,
                R.string.type_of_engine_diesel,
                filter.enginesList.isEmpty() || filter.enginesList.contains(EngineType.OIL)
            ),
            DynamicParamModel(
                "ELECTRIC",
                R.drawable.electric,
                R.string.type_of_engine_electric,
                filter.enginesList.isEmpty() || filter.enginesList.contains(EngineType.ELECTRIC)
            )
        )

        val euroFilter = (dynamicParamsRepository.storage as FiltersStorage).getEmissionClassFilter()
        // At most one entry is selected, the one matching the stored emission class; === works
        // here because enum constants are singletons, and if nothing matches, no entry is
        // selected.
        listOfEmissionClass = listOf(
            DynamicParamModel(
                "NONE",
                R.drawable.euro0,
                R.string.emission_class_euro0,
                EmissionClass.NONE === euroFilter.emissionClass
            ),
            DynamicParamModel(
                "EURO_1",
                R.drawable.euro1,
                R.string.emission_class_euro1,
                EmissionClass.EURO_1 === euroFilter.emissionClass
            ),
            DynamicParamModel(
                "EURO_2",
                R.drawable.euro2,
                R.string.emission_class_euro2,
                EmissionClass.EURO_2 === euroFilter.emissionClass
            ),
            DynamicParamModel(
                "EURO_3",
                R.drawable.euro3,
                R.string.emission_class_euro3,
                EmissionClass.EURO_3 === euroFilter.emissionClass
            ),
            DynamicParamModel(
                "EURO_4",
                R.drawable.euro4,
                R.string.emission_class_euro4,
                EmissionClass.EURO_4 === euroFilter.emissionClass
            ),
            DynamicParamModel(
                "EURO_5",
                R.drawable.euro5,
                R.string.emission_class_euro5,
                EmissionClass.EURO_5 === euroFilter.emissionClass
            ),
            DynamicParamModel(
                "EURO_6",
                R.drawable.euro6,
                R.string.emission_class_euro6,
                EmissionClass.EURO_6 === euroFilter.emissionClass
            )
        )

        adapter = SuggestionAdapter(this, filterViewModel)
        // Inside apply, adapter names the RecyclerView property, so the activity field needs the
        // qualified this. The grid has three columns, and nested scrolling is off so the list
        // scrolls with the page.
        binding.listView.apply {
            layoutManager = GridLayoutManager(this@FilterActivity, 3)
            adapter = this@FilterActivity.adapter
            isNestedScrollingEnabled = false
        }

        binding.dynamicFilterSecond.apply {
            // The index passed to DynamicParamChangeListener tells the two panels apart: 1 for
            // engine types and 0 for emission class.
            listener = DynamicParamChangeListener(this@FilterActivity, 1)
            // Pushes the initial selection into the view model before the panel is drawn, so the
            // two start out the same; valueOf throws IllegalArgumentException if a code is not an
            // EngineType name.
            filterViewModel.setEngineTypes(
                listOfEngineType.filter { it.isSelected }
                    .map { EngineType.valueOf(it.code) }
            )
            setDynamicParams(listOfEngineType, limitManager.isUnlocked());
        }

        binding.dynamicFilterFirst.apply {
            listener = DynamicParamChangeListener(this@FilterActivity, 0)
            // If no class matched, setEmissionClass is skipped and the view model keeps whatever
            // value it already held.
            val emissionClass: DynamicParamModel? = listOfEmissionClass.find { it.isSelected };
            emissionClass?.let { filterViewModel.setEmissionClass(EmissionClass.valueOf(it.code)) }
            setDynamicParams(listOfEmissionClass, limitManager.isUnlocked());
        }

        // Native ads load into adTemplate; otherwise the banner adView gets a request. onDestroy
        // destroys both views either way.
        if (premiumManager.isAdsEnabled) {
            if (premiumManager.usesNativeAds) {
                adsUtils.loadNativeAd(this, binding.adTemplate, R.string.native_filter_unit_id)
            } else {
                binding.adView.loadAd(adsUtils.createAdRequest(false))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true shows the menu even when hide_countries is set, but then filter_menu is
        // not inflated.
        if (!intent.getBooleanExtra("hide_countries", false)) {
            val inflater = menuInflater
            inflater.inflate(R.menu.filter_menu, menu)
        }
        return true
    }

    override fun onDestroy() {
        // Frees the native and banner ads before the activity is torn down.
        binding.adTemplate.destroyNativeAd()
        binding.adView.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Replaces selectedCountryCodes with the codes of every loaded country, then refreshes
            // the checked state of the grid; returning true consumes the click.
            R.id.checkAll -> {
                val viewModel = filterViewModel
                AnalyticsLogger.logEvent("selected_all_countries_in_filter", LinkedHashMap(), null)
                viewModel.selectedCountryCodes = with(viewModel) { countries.toCountryCodes() }
                viewModel.view.showSelectedItems(viewModel.selectedCountryCodes)
                true
            }
            R.id.uncheckAll -> {
                val viewModel = filterViewModel
                AnalyticsLogger.logEvent("unselected_all_countries_in_filter", LinkedHashMap(), null)
                // Empties the list in place, so selectedCountryCodes must be mutable.
                viewModel.selectedCountryCodes.clear()
                viewModel.view.showSelectedItems(viewModel.selectedCountryCodes)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun showCountries(availableCountries: List<Country>, selectedCountries: List<String>) {
        adapter?.let { adapter ->
            val items = Observable.fromIterable(availableCountries).map(CountryItemMapper(adapter, selectedCountries)).toList().blockingGet()
            // The same items list is cleared and refilled, then notifyDataSetChanged redraws the
            // whole grid.
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
        }
    }

    override fun showCountryPicker() {
        Toast.makeText(this, getString(R.string.no_countries_selected_error), Toast.LENGTH_SHORT).show()
    }

    override fun showSelectedItems(selectedCountries: List<String>) {
        adapter?.let { adapter ->
            for (suggestion in adapter.items) {
                suggestion.updateSelection(selectedCountries)
            }
        }
    }

    override fun dismiss() {
        // Shows the eco premium dialog with callback id 1, unlike the id 0 that showMessage and
        // openPaywall use for the premium dialog.
        PremiumEcoRequiredDialogFragment.create(premiumManager)
            .show(supportFragmentManager, PremiumDialogCallback(this, 1))
    }

    fun onFilterUpdated() {}

    companion object

}
