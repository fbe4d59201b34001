/*
 * Shows supported countries in a three-column grid and acts as the CountriesView for its view
 * model. showCountries replaces the adapter contents and returns to the top; openBanDetails hides
 * the keyboard and opens SingleBanCountryActivity for the chosen filter. countriesViewModel must
 * be set before onCreate, since the adapter, the binding and the lazy callbacks all read it.
 */
package com.fendelio.s.eltelio.countries

import app.databinding.CountryListBinding
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.app.eltelio.common.activity.ActivityCallbacks
import com.app.eltelio.common.activity.BaseActivity
import com.app.eltelio.common.activity.HomeNavigationCallbacks
import com.app.eltelio.common.activity.ViewModelCallbacks
import com.fendelio.s.eltelio.countries.model.Country
import app.core.ActivityNavigator
import app.bans.BansFragmentData
import io.reactivex.Observable
import app.countries.CountriesAdapter
import app.countries.CountriesTouchListener
import app.countries.CountriesView
import app.countries.CountrySearchWatcher

class AllCountriesActivity : BaseActivity(), CountriesView {

    lateinit var countriesViewModel: CountriesViewModel
    lateinit var binding: CountryListBinding
    /**
     * Built on the first read of callbacks, so countriesViewModel must be initialised by then.
     */
    private val activityDelegates: List<ActivityCallbacks> by lazy {
        listOf (
                ViewModelCallbacks(countriesViewModel),
                HomeNavigationCallbacks { onBackPressed() }
        )
    }

    override val callbacks: List<ActivityCallbacks> get() {
        return activityDelegates
    }

    override fun openBanDetails(filter: Filter) {
        ActivityNavigator.hideKeyboard(binding.root)
        // With an empty shared-element list, no views take part in the transition.
        SingleBanCountryActivity.launch(this, BansFragmentData(filter), emptyList())
    }

    lateinit var countriesAdapter: CountriesAdapter

    override fun showCountries(countries: List<Country>) {
        // fromIterable is synchronous, so blockingGet returns at once; countries with supported
        // false are dropped.
        val filtered = Observable.fromIterable(countries).filter { it.supported }.toList().blockingGet() as List<Country>
        countriesAdapter.countries.clear()
        countriesAdapter.countries.addAll(filtered)
        countriesAdapter.notifyDataSetChanged()
        // Each new list starts at its first item.
        binding.recyclerView.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_countries)
        setSupportActionBar(binding.appbar.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        }

        binding.recyclerView.setOnTouchListener(CountriesTouchListener(this))
        val layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.layoutManager = layoutManager
        countriesAdapter = CountriesAdapter(this, countriesViewModel)
        binding.recyclerView.adapter = countriesAdapter

        binding.setCountry(countriesViewModel)
        binding.searchField.addTextChangedListener(CountrySearchWatcher(this))

        with(binding) {
            // Both banner views load an ad only when ads are enabled; inside with, adView resolves
            // against binding.
            if (premiumManager.isAdsEnabled) {
                binding.bannerAdView.loadAd(adsUtils.createAdRequest(false))
                adView.loadAd(adsUtils.createAdRequest(false))
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
