/*
 * Creates the injector for the first login page: create casts the argument to FirstLoginPage,
 * rejects null and returns a LoginChildSubcomponent that shares the stored
 * LoginActivitySubcomponent and its cached view model. Any other argument type fails with
 * ClassCastException.
 */
package app.di;

import loginpages.FirstLoginPage;
import kotlin.jvm.internal.DefaultConstructorMarker;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class LoginActivitySubcomponentBuilder implements AndroidInjector.Factory {
  public final AppComponent parentComponent;

  public final LoginActivitySubcomponent loginSubcomponent;

  public LoginActivitySubcomponentBuilder(
      AppComponent appComponent,
      LoginActivitySubcomponent loginSubcomponentParam, DefaultConstructorMarker marker) {

    this.parentComponent = appComponent;
    this.loginSubcomponent = loginSubcomponentParam;

  }

  @Override
  public AndroidInjector create(Object o) {
    FirstLoginPage instance = (FirstLoginPage) o;
    Objects.requireNonNull(instance);
    return new LoginChildSubcomponent(parentComponent, loginSubcomponent, instance);
  }
}
