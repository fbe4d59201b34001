package com.fendelio.s.eltelio.countries

import io.reactivex.disposables.Disposable

// Marks the view model as loading once the subscription starts.
internal class CountriesViewModelLoadCountries1(private val viewModel: CountriesViewModel) : Function1<Disposable, Unit> {
    /**
     * The Disposable is unused. The call only marks loading as started.
     */
    override fun invoke(p1: Disposable) {
        viewModel.loadingState = true
    }
}
