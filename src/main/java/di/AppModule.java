package di;

/**
 * Application-wide module handed to AppComponent.create. The component builds its application
 * bindings itself; the module is kept as the instance the component was created with.
 */
public final class AppModule {
}
