/*
 * Fills a FilterActivity's injected fields from the shared AppComponent, then builds its two view
 * models. The editor view model must be created first, because FilterViewModel takes it as a
 * constructor argument. Both view models receive the activity captured at construction rather than
 * the object passed to inject, so an injector serves only the activity its factory was given. The
 * module field is only null-checked here; none of its methods are called.
 */
package app.di;

import com.fendelio.s.eltelio.bans.filter.FilterActivity;
import com.fendelio.s.eltelio.bans.filter.FilterViewModel;

import java.util.Objects;

import app.dispatch.BenefitsRepository;
import kotlin.jvm.internal.Intrinsics;
import filter.ui.FilterEditorViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import modules.TableDefaults;
import settings.BanSettingsRepository;

public final class FilterInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    /**
     * Held only so it can be null-checked before each view model is built.
     */
    public final TableDefaults module;

    public final FilterActivity activity;

    @Override
    public void inject(Object object) {
        FilterActivity filterActivity = (FilterActivity) object;
        filterActivity.fragmentInjector = appComponent.androidInjector();
        filterActivity.premiumManager = appComponent.premiumRepositoryProvider.get();
        filterActivity.userManager = appComponent.gsonProvider.get();
        filterActivity.billingManager = appComponent.billingManagerProvider.get();
        // A new BanSettingsRepository is built on each inject call from the app context and the
        // gson provider's current value.
        filterActivity.appUpdateManager = new BanSettingsRepository(appComponent.context.get(), appComponent.gsonProvider.get());
        filterActivity.adsUtils = appComponent.prefsProvider.get();
        filterActivity.limitManager = appComponent.freemiumManagerProvider.get();

        // Static reads that only make sure both classes are initialised
        Object filterViewModelCompanion = FilterViewModel.Companion;
        Object editorViewModelCompanion = FilterEditorViewModel.Companion;
        TableDefaults editorModule = module;
        FilterActivity editorActivity = activity;
        Objects.requireNonNull(editorModule);
        Intrinsics.checkNotNullParameter(editorActivity, "filterActivity");
        // The session, gson and premium providers are read again here, so the editor model gets
        // whatever those providers return at this moment, separate from the fields set above.
        FilterEditorViewModel filterEditorViewModel = new FilterEditorViewModel(editorActivity, appComponent.sessionProvider.get(), appComponent.gsonProvider.get(), appComponent.premiumRepositoryProvider.get());

        TableDefaults viewModelModule = module;
        FilterActivity viewModelActivity = activity;
        Objects.requireNonNull(viewModelModule);
        Intrinsics.checkNotNullParameter(viewModelActivity, "filterActivity");
        // The freshly built editor view model is passed in, which ties the two models together for
        // this activity only.
        filterActivity.filterViewModel = new FilterViewModel(filterEditorViewModel, viewModelActivity, appComponent.sessionProvider.get(), AppComponent.createCountryProvider(appComponent), appComponent.premiumRepositoryProvider.get(), appComponent.freemiumManagerProvider.get());

        Object sharedFlag = BenefitsRepository.class;
        // A new BenefitsRepository is made on every inject call around the current session value.
        filterActivity.dynamicParamsRepository = new BenefitsRepository(appComponent.sessionProvider.get());
    }

    public FilterInjector(AppComponent appComponent, TableDefaults module, FilterActivity filterActivity, DefaultConstructorMarker marker) {
        this.appComponent = appComponent;
        this.module = module;
        this.activity = filterActivity;
    }

}
