/*
 * Replaces the view model's country list with the loaded one, reapplies the country selection,
 * then sets loadingState to false through its first delegated property.
 */
package com.fendelio.s.eltelio.bans.filter

import com.fendelio.s.eltelio.countries.model.Country

private class FilterViewModelLoadCountries1(
    private val viewModel: FilterViewModel
) : Function1<List<Country>, Unit> {
    override fun invoke(countries: List<Country>) {
        viewModel.countries.clear()
        viewModel.countries.addAll(countries)
        viewModel.applyCountrySelection()
        viewModel.loadingState.setValue(viewModel, FilterViewModel.properties[0], false)
    }
}
