/*
 * Creates the SettingsActivity injector: create casts its argument, rejects null and returns a new
 * SettingsActivitySubcomponent tied to the parent AppComponent. An argument of any other type
 * fails with ClassCastException.
 */
package app.di;

import com.fendelio.s.eltelio.settings.SettingsActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class SettingsActivitySubcomponentBuilder implements AndroidInjector.Factory {
  public final AppComponent parentComponent;

  public SettingsActivitySubcomponentBuilder(
      AppComponent appComponent,
      DefaultConstructorMarker marker) {

    this.parentComponent = appComponent;

  }

  @Override
  public AndroidInjector create(Object o) {
    SettingsActivity instance = (SettingsActivity) o;
    Objects.requireNonNull(instance);
    return new SettingsActivitySubcomponent(parentComponent, instance);
  }
}
