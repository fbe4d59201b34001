/*
 * Each get call builds a new InjectorFactory bound to the parent component's self reference, so
 * nothing is cached here.
 */
package app.di;

import javax.inject.Provider;

public class InjectorProvider implements Provider<Object> {
  public final AppComponent parentComponent;

  public InjectorProvider(AppComponent appComponent) {
    this.parentComponent = appComponent;
  }

  @Override
  public Object get() {
    return new InjectorFactory(parentComponent.self, null);
  }
}
