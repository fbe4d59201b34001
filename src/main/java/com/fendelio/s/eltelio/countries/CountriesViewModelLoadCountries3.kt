package com.fendelio.s.eltelio.countries

import com.fendelio.s.eltelio.countries.model.Country

// Stores the loaded countries and applies the current filter.
internal class CountriesViewModelLoadCountries3(private val viewModel: CountriesViewModel) : Function1<List<Country>, Unit> {
    override fun invoke(p1: List<Country>) {
        // Clears first so a reload replaces the list instead of appending, and started is set
        // before filtering runs.
        viewModel.countries.clear()
        viewModel.countries.addAll(p1)
        viewModel.started = true
        viewModel.filterCountries()
    }
}
