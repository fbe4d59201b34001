/*
 * Fills a BansFragment's fields when the framework injects it. Most of the work is building its
 * BansViewModel. The starting BansFragmentData comes from the fragment's "BAN_DATA" argument or,
 * when that is absent, from the filters held in FiltersStorage. A BanProvider is assembled from
 * the component's ban repository and country flags. The other fields are taken straight from
 * component providers. The fragment given at construction supplies the arguments and is passed to
 * the view model, while inject writes only to its instance argument.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fendelio.eltelio.bans.BansFragment;
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper;
import com.fendelio.s.eltelio.bans.repository.BanProvider;
import com.fendelio.s.eltelio.bans.repository.BanRepository;
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage;
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel;

import app.bans.BanListHolder;
import app.bans.BansFragmentData;
import app.bans.StringStateHolder;
import app.countries.CountryFlags;
import storage.FiltersStorage;
import app.functions.ViewUtils;
import core.ShareManager;
import app.premium.PremiumState;
import app.user.UserManager;
import kotlin.jvm.internal.Intrinsics;
import dagger.android.AndroidInjector;

public final class BansFragmentInjector implements AndroidInjector {

    public final AppComponent component;

    /**
     * Read for its arguments and passed to the view model; the fields are assigned on the instance
     * argument of inject, not on this reference.
     */
    public final BansFragment fragment;

    public BansFragmentInjector(AppComponent component, BansFragment fragment, ViewUtils self) {
        this.component = component;
        this.fragment = fragment;
    }

    @Override
    public void inject(Object instance) {
        BansFragment injectedInstance = (BansFragment) instance;
        Object properties = BansViewModel.PROPERTIES;
        Context context = component.context.get();
        Fragment argumentsFragment = fragment;
        FiltersStorage filtersStorage = component.sessionProvider.get();
        // Both checks run before getArguments, so a null fragment or storage stops inject here
        // with a message naming it, before any field is assigned.
        Intrinsics.checkNotNull(argumentsFragment, "bansFragment");
        Intrinsics.checkNotNull(filtersStorage, "filtersStorage");
        Bundle arguments = argumentsFragment.getArguments();
        BansFragmentData bansFragmentData;
        if (arguments != null) {
            // getParcelable returns null when the key is missing, which falls through to the
            // stored-filters branch below.
            bansFragmentData = (BansFragmentData) arguments.getParcelable("BAN_DATA");
        } else {
            bansFragmentData = null;
        }
        // Without saved arguments, start from the stored filters
        if (bansFragmentData == null) {
            FiltersWrapper filtersWrapper = filtersStorage.getFilters();
            bansFragmentData = new BansFragmentData(filtersWrapper);
        }
        BanRepository banRepository = component.banRepositoryProvider.get();
        CountryFlags countryFlags = component.gsonConverterProvider.get();
        // Built directly here with the same two inputs that SwitchProviderFactory type 3 combines
        // into a BanProvider.
        BanProvider banProvider = new BanProvider(banRepository, countryFlags);
        BansFragment bansFragment = fragment;
        Intrinsics.checkNotNull(bansFragment, "bansFragment");
        ShareManager shareManager = component.licenceProvider.get();
        FiltersStorage filtersRepository = component.countryListProvider.get();
        BanListHolder banListHolder = component.placesProvider.get();
        StringStateHolder bansUpdateNotifier = component.dataSourceProvider.get();
        UserManager userManager = component.gsonProvider.get();
        PremiumState premiumManager = component.apiProvider.get();
        BansUpdateManagerStorage bansUpdateManagerStorage = component.bansUpdateManagerStorageProvider.get();
        // The view model is built before the plain fields below are set, and each of its
        // dependencies comes from its own provider call.
        injectedInstance.bansViewModel = new BansViewModel(context, bansFragmentData, banProvider, bansFragment,
                shareManager, filtersRepository, banListHolder, bansUpdateNotifier, userManager, premiumManager,
                bansUpdateManagerStorage);
        // These fields get new provider calls; whether they hold the same objects as the view
        // model received depends on each provider's scoping.
        injectedInstance.userManager = component.gsonProvider.get();
        injectedInstance.premiumManager = component.apiProvider.get();
        injectedInstance.freemiumLimitManager = component.freemiumManagerProvider.get();
        injectedInstance.filtersStorage = component.sessionProvider.get();
        injectedInstance.adsUtils = component.prefsProvider.get();
    }

}
