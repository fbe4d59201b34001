/*
 * RxJava Action that sets the given view model's loading flag to false each time it runs.
 */
package com.fendelio.eltelio.roads.autocomplete;

public final class ResetLoadingRunnable implements io.reactivex.functions.Action {
    public final PlaceAutocompleteViewModel viewModel;

    public ResetLoadingRunnable(PlaceAutocompleteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.setLoading(false);
    }
}
