/*
 * Each get call returns a new SecondInjectorFactory bound to the parent component's self
 * reference; no instance is cached here.
 */
package app.di;

import javax.inject.Provider;

public class SecondInjectorProvider implements Provider<Object> {
  public final AppComponent parentComponent;

  public SecondInjectorProvider(AppComponent appComponent) {
    this.parentComponent = appComponent;
  }

  @Override
  public Object get() {
    return new SecondInjectorFactory(parentComponent.self, null);
  }
}
