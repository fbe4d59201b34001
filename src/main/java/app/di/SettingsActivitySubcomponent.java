/*
 * Injects a SettingsActivity with only the base activity fields, all taken from the parent
 * component. The instance passed to the constructor is not kept.
 */
package app.di;

import settings.BanSettingsRepository;
import com.app.eltelio.common.activity.BaseActivity;
import com.fendelio.s.eltelio.settings.SettingsActivity;

import dagger.android.AndroidInjector;

public final class SettingsActivitySubcomponent implements AndroidInjector {
  public final AppComponent parentComponent;

  public SettingsActivitySubcomponent(
      AppComponent appComponent,
      SettingsActivity instanceParam) {

    this.parentComponent = appComponent;

  }

  @Override
  public void inject(Object o) {
    // The cast checks the runtime type. The variable is typed as BaseActivity because every field
    // set below is declared on BaseActivity or one of its superclasses.
    BaseActivity instance = (SettingsActivity) o;
    instance.fragmentInjector = parentComponent.androidInjector();
    instance.premiumManager = parentComponent.premiumManagerProvider.get();
    instance.userManager = parentComponent.userManagerProvider.get();
    instance.billingManager = parentComponent.billingManagerProvider.get();
    // A new BanSettingsRepository is built on each inject.
    instance.appUpdateManager = new BanSettingsRepository(parentComponent.contextProvider.get(), parentComponent.userManagerProvider.get());
    instance.adsUtils = parentComponent.prefsProvider.get();
    instance.limitManager = parentComponent.freemiumLimitManagerProvider.get();
  }
}
