package app.di.providers;

/**
 * Module of the REST services: RetrofitFactory, ServicesFactory and ServiceProvider check it is
 * present before building their clients and interceptors.
 */
public final class ServicesModule {
}
