package providers;

/**
 * Module of the shared providers handed to AppComponent.create; the component keeps the instance
 * it was created with.
 */
public final class ProvidersModule {
}
