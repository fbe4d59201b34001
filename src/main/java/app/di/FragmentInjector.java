/*
 * Fills a FilterFragment's view model and premium state when inject runs. The
 * FilterEditorViewModel is built from the fragment stored at construction, the filters storage,
 * the user manager and the premium state. A null module or stored fragment throws before any field
 * is set.
 */
package app.di;

import filters.FilterFragment;

import storage.FiltersStorage;

import dagger.android.AndroidInjector;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.premium.PremiumState;

import app.user.UserManager;

import modules.TableDefaults;

import filter.ui.FilterEditorViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentInjector implements AndroidInjector<FilterFragment> {
    /**
     * Fragment the view model is built with; it may differ from the one passed to inject.
     */
    public final FilterFragment fragment;
    public final AppComponent component;
    public final TableDefaults module;

    public FragmentInjector(AppComponent appComponent, TableDefaults presentationModule, FilterFragment filterFragment, DefaultConstructorMarker constructorMarker) {
        this.component = appComponent;
        this.module = presentationModule;
        this.fragment = filterFragment;
    }

    @Override
    public void inject(FilterFragment filterFragment) {
        Object properties = FilterEditorViewModel.observedProperties;
        TableDefaults presentationModule = this.module;
        FilterFragment filterFragment2 = this.fragment;
        Objects.requireNonNull(presentationModule);
        // Throws NullPointerException naming "fragment" when the stored fragment is null.
        Intrinsics.checkNotNullParameter(filterFragment2, "fragment");
        FiltersStorage filtersStorage = this.component.sessionProvider.get();
        UserManager userManager = this.component.gsonProvider.get();
        PremiumState premium = this.component.apiProvider.get();
        FilterEditorViewModel viewModel = new FilterEditorViewModel(filterFragment2, filtersStorage, userManager, premium);

        filterFragment.viewModel = viewModel;
        // A separate get call; whether it returns the same PremiumState the view model received
        // depends on that provider.
        filterFragment.premiumState = this.component.apiProvider.get();
    }
}
