/*
 * Injects a BansUpdateService: bansDataStore comes from AppComponent.createBansService and
 * bansUpdateNotifier from the component's dataSourceProvider, and the constructor's service
 * argument is not stored.
 */
package app.di;

import com.fendelio.s.eltelio.bans.service.BansUpdateService;

import dagger.android.AndroidInjector;

public final class BansUpdateServiceInjector implements AndroidInjector {

    public final AppComponent component;

    public BansUpdateServiceInjector(AppComponent component, BansUpdateService service) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        BansUpdateService injectedInstance = (BansUpdateService) instance;
        injectedInstance.bansDataStore = AppComponent.createBansService(component);
        injectedInstance.bansUpdateNotifier = component.dataSourceProvider.get();
    }

}
