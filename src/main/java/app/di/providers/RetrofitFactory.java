/*
 * Builds one of four objects, chosen by caseId. Case 0 builds a TokenAuthInterceptor from a user
 * manager, a token API and a token store. The other cases each build a Retrofit instance for one
 * of three base URLs, wired with the injected OkHttpClient, call adapter factory and converter
 * factory. The three providers are untyped, so what they hold depends on caseId, and every value
 * is cast where it is used. get() serves all cases, and createRetrofit() builds the Retrofit cases
 * in the same way but with a typed result.
 */
package app.di.providers;

import retrofit2.Retrofit;

import retrofit2.CallAdapter;

import okhttp3.OkHttpClient;

import java.util.Objects;

import retrofit2.Converter;

import app.auth.TokenAuthInterceptor;
import auth.token.TokenApi;
import auth.token.TokenPrefs;
import app.user.UserManager;

import app.rest.ApiUrls;
import app.rest.ErrorHandlingCallAdapterFactory;

/**
 * Each instance is fixed to one case when it is constructed. The module is only null-checked and
 * never called, in every branch.
 */
public final class RetrofitFactory implements dagger.internal.Factory {
    public final ServicesModule module;
    /**
     * Supplies the UserManager in case 0 and the OkHttpClient in every other case.
     */
    public final javax.inject.Provider httpClientProvider;
    /**
     * Supplies the TokenApi in case 0 and the CallAdapter.Factory in every other case.
     */
    public final javax.inject.Provider callAdapterFactoryProvider;
    /**
     * Supplies the TokenPrefs in case 0 and the Converter.Factory in every other case.
     */
    public final javax.inject.Provider moshiConverterFactoryProvider;
    /**
     * Any value other than 0, 1 or 2 takes the default branch. For example, 7 builds the Retrofit
     * that wraps its call adapter factory for error handling.
     */
    public final int caseId;

    public RetrofitFactory(ServicesModule module, javax.inject.Provider httpClientProvider, javax.inject.Provider callAdapterFactoryProvider, javax.inject.Provider moshiConverterFactoryProvider, int caseId) {
        this.caseId = caseId;
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
        this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
    }

    @Override
    public Object get() {
        // Every call builds a new object and nothing here caches it, so repeated calls return
        // distinct instances.
        switch (caseId) {
            case 0: {
                ServicesModule mod = module;
                // All three providers are read before any null check. A provider that returns the
                // wrong type fails here with ClassCastException. A null passes the cast and is
                // caught by the checks below, which throw with the parameter name, for example
                // "userManager".
                UserManager userManager = (UserManager) httpClientProvider.get();
                TokenApi tokenService = (TokenApi) callAdapterFactoryProvider.get();
                TokenPrefs appTokenStorage = (TokenPrefs) moshiConverterFactoryProvider.get();
                Objects.requireNonNull(mod);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userManager, "userManager");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenService, "tokenService");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appTokenStorage, "appTokenStorage");
                return new TokenAuthInterceptor(userManager, tokenService, appTokenStorage);
            }
            case 1: {
                ServicesModule restClient = module;
                OkHttpClient restClient1 = (OkHttpClient) httpClientProvider.get();
                CallAdapter.Factory restClient2 = (CallAdapter.Factory) callAdapterFactoryProvider.get();
                Converter.Factory restClient3 = (Converter.Factory) moshiConverterFactoryProvider.get();
                Objects.requireNonNull(restClient);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                // Retrofit consults call adapter factories added here before its built-in ones, so
                // service methods can return the types this factory supports.
                Retrofit.Builder builder1 = new Retrofit.Builder();
                builder1.addCallAdapterFactory(restClient2);
                // This is the only converter factory added, so request and response bodies beyond
                // Retrofit's built-in types must be handled by it.
                builder1.addConverterFactory(restClient3);
                builder1.client(restClient1);
                // Retrofit's baseUrl rejects a URL whose path does not end in '/', and build()
                // throws if no base URL was set. The value ApiUrls.resolve returns must therefore
                // keep the trailing slash.
                builder1.baseUrl(ApiUrls.resolve("https://accounts.fleet-portal.example/api/rest/v1/"));
                return builder1.build();
            }
            case 2: {
                ServicesModule restClient = module;
                OkHttpClient restClient1 = (OkHttpClient) httpClientProvider.get();
                CallAdapter.Factory restClient2 = (CallAdapter.Factory) callAdapterFactoryProvider.get();
                Converter.Factory restClient3 = (Converter.Factory) moshiConverterFactoryProvider.get();
                Objects.requireNonNull(restClient);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                Retrofit.Builder builder1 = new Retrofit.Builder();
                builder1.addCallAdapterFactory(restClient2);
                builder1.addConverterFactory(restClient3);
                builder1.client(restClient1);
                // The wiring is the same as in case 1; only the base URL differs.
                builder1.baseUrl(ApiUrls.resolve("https://auth.fleet-portal.example/oauth2/"));
                return builder1.build();
            }
            default: {
                ServicesModule restClient = module;
                OkHttpClient restClient1 = (OkHttpClient) httpClientProvider.get();
                CallAdapter.Factory restClient2 = (CallAdapter.Factory) callAdapterFactoryProvider.get();
                Converter.Factory restClient3 = (Converter.Factory) moshiConverterFactoryProvider.get();
                Objects.requireNonNull(restClient);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                Retrofit.Builder builder1 = new Retrofit.Builder();
                // Unlike cases 1 and 2, the injected factory is not added directly. It is passed
                // into ErrorHandlingCallAdapterFactory, so call adaptation for this Retrofit goes
                // through that wrapper.
                ErrorHandlingCallAdapterFactory errorAdapter = new ErrorHandlingCallAdapterFactory(restClient2);
                builder1.addCallAdapterFactory(errorAdapter);
                builder1.addConverterFactory(restClient3);
                builder1.client(restClient1);
                builder1.baseUrl(ApiUrls.resolve("https://data.route-rules.example/api/rest/"));
                return builder1.build();
            }
        }
    }

    /**
     * This mirrors get() for caseId 1, 2 and the default. Call it only when the providers hold the
     * client and factory types. With caseId 0 it falls into default and the UserManager from
     * httpClientProvider fails the cast to OkHttpClient.
     */
    public Retrofit createRetrofit() {
        switch (caseId) {
            case 1: {
                ServicesModule module1 = module;
                OkHttpClient restClient1 = (OkHttpClient)httpClientProvider.get();
                CallAdapter.Factory restClient2 = (CallAdapter.Factory)callAdapterFactoryProvider.get();
                Converter.Factory restClient3 = (Converter.Factory)moshiConverterFactoryProvider.get();
                Objects.requireNonNull(module1);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                Retrofit.Builder builder1 = new Retrofit.Builder();
                builder1.addCallAdapterFactory(restClient2);
                builder1.addConverterFactory(restClient3);
                builder1.client(restClient1);
                builder1.baseUrl(ApiUrls.resolve("https://accounts.fleet-portal.example/api/rest/v1/"));
                // Returns the concrete Retrofit type, so callers skip the cast that the Object
                // result of get() needs.
                return builder1.build();
            }
            case 2: {
                ServicesModule module1 = module;
                OkHttpClient restClient1 = (OkHttpClient)httpClientProvider.get();
                CallAdapter.Factory restClient2 = (CallAdapter.Factory)callAdapterFactoryProvider.get();
                Converter.Factory restClient3 = (Converter.Factory)moshiConverterFactoryProvider.get();
                Objects.requireNonNull(module1);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                Retrofit.Builder builder1 = new Retrofit.Builder();
                builder1.addCallAdapterFactory(restClient2);
                builder1.addConverterFactory(restClient3);
                builder1.client(restClient1);
                builder1.baseUrl(ApiUrls.resolve("https://auth.fleet-portal.example/oauth2/"));
                return builder1.build();
            }
            default: {
                ServicesModule module1 = module;
                OkHttpClient restClient1 = (OkHttpClient)httpClientProvider.get();
                CallAdapter.Factory restClient2 = (CallAdapter.Factory)callAdapterFactoryProvider.get();
                Converter.Factory restClient3 = (Converter.Factory)moshiConverterFactoryProvider.get();
                Objects.requireNonNull(module1);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // A new wrapper is created on each call, so two Retrofit instances built here
                // never share one ErrorHandlingCallAdapterFactory.
                ErrorHandlingCallAdapterFactory errorAdapter = new ErrorHandlingCallAdapterFactory(restClient2);
                retrofitBuilder.addCallAdapterFactory(errorAdapter);
                retrofitBuilder.addConverterFactory(restClient3);
                retrofitBuilder.client(restClient1);
                retrofitBuilder.baseUrl(ApiUrls.resolve("https://data.route-rules.example/api/rest/"));
                return retrofitBuilder.build();
            }
        }
    }
}
