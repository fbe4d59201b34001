/*
 * Creates the injector for a BansFragment: create casts the given object, rejects null and hands
 * the fragment and the parent AppComponent to a new BansFragmentInjector, one per call.
 */
package app.di;

import com.fendelio.eltelio.bans.BansFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class BansFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  public final AppComponent parentComponent;

  public BansFragmentSubcomponentBuilder(
      AppComponent appComponent,
      DefaultConstructorMarker marker) {

    this.parentComponent = appComponent;

  }

  @Override
  public AndroidInjector create(Object o) {
    BansFragment instance = (BansFragment) o;
    Objects.requireNonNull(instance);
    return new BansFragmentInjector(parentComponent, instance, null);
  }
}
