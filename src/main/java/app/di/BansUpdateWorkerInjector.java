/*
 * Injects a BansUpdateWorker with two collaborators. One is made by the static
 * AppComponent.createBansService on each inject call. The other is taken from the component's
 * dataSourceProvider.
 */
package app.di;

import com.fendelio.s.eltelio.bans.service.BansUpdateWorker;

import dagger.android.AndroidInjector;

public final class BansUpdateWorkerInjector implements AndroidInjector<BansUpdateWorker> {
    public final AppComponent component;

    public BansUpdateWorkerInjector(AppComponent component, BansUpdateWorker instance) {
        super();
        this.component = component;
    }

    @Override
    public void inject(BansUpdateWorker instance) {
        instance.bansUpdateManager = AppComponent.createBansService(this.component);
        instance.bansUpdateNotifier = this.component.dataSourceProvider.get();
    }
}
