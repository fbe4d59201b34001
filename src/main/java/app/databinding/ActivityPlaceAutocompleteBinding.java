/*
 * Holds the progress bar, results list, search view and toolbar of the place autocomplete screen
 * as final fields, beside a PlaceAutocompleteViewModel field that subclasses fill through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendelio.eltelio.roads.autocomplete.PlaceAutocompleteViewModel;

public abstract class ActivityPlaceAutocompleteBinding extends ViewDataBinding {

    public PlaceAutocompleteViewModel viewModel;
    public final ProgressBar progressBar;
    public final RecyclerView placesList;
    public final SearchView searchView;
    public final Toolbar toolbar;

    /**
     * The four views are fixed here for the binding's whole lifetime, while viewModel stays null
     * until something assigns it. The first three arguments go to ViewDataBinding unchanged.
     */
    public ActivityPlaceAutocompleteBinding(Object component, View rootView, int vfId
            , ProgressBar progressBar, RecyclerView placesList, SearchView searchView, Toolbar toolbar) {
        super(component, rootView, vfId);
        this.progressBar = progressBar;
        this.placesList = placesList;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(PlaceAutocompleteViewModel viewModel);
}
