/*
 * Injects a FirstLoginPage with the view model from its owning LoginActivitySubcomponent. Because
 * that source is cached, the page and the login activity receive the same instance.
 */
package app.di;

import loginpages.FirstLoginPage;

import dagger.android.AndroidInjector;

public final class LoginChildSubcomponent implements AndroidInjector {
  public final LoginActivitySubcomponent loginSubcomponent;

  public LoginChildSubcomponent(
      AppComponent appComponent,
      LoginActivitySubcomponent loginSubcomponent,
      FirstLoginPage instanceParam) {

    this.loginSubcomponent = loginSubcomponent;

  }

  @Override
  public void inject(Object o) {
    ((FirstLoginPage) o).viewModel = loginSubcomponent.loginViewModelProvider.get();
  }
}
