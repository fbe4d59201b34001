package app.di.providers;

import app.network.v_2;

import df.g_2;

import ge.w_2;

import java.util.Objects;

import ff.a_2;

import app.auth.TokenAuthInterceptor;
import auth.token.TokenApi;
import auth.token.TokenPrefs;
import app.user.UserManager;

import app.rest.ErrorHandlingCallAdapterFactory;

/**
 * get() and createRetrofit() share the same three providers. The field names fit cases 1 and up;
 * in case 0 the providers supply other types.
 */
public final class RetrofitFactory implements dagger.internal.Factory {
    public final ServicesModule module;
    public final javax.inject.Provider httpClientProvider;
    public final javax.inject.Provider callAdapterFactoryProvider;
    public final javax.inject.Provider moshiConverterFactoryProvider;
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
        // Cases 1, 2 and default differ only in base URL, and in whether the call-adapter factory
        // is wrapped.
        switch (caseId) {
            case 0: {
                ServicesModule mod = module;
                // In case 0 the three providers supply UserManager, TokenApi and TokenPrefs, in
                // that order, whatever the field names say.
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
                w_2 restClient1 = (w_2) httpClientProvider.get();
                g_2 restClient2 = (g_2) callAdapterFactoryProvider.get();
                a_2 restClient3 = (a_2) moshiConverterFactoryProvider.get();
                Objects.requireNonNull(restClient);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                v_2.b_2 builder1 = new v_2.b_2();
                // The call-adapter factory goes into list e and the converter into list d.
                builder1.e.add(restClient2);
                builder1.d.add(restClient3);
                // Every instance built here uses the injected httpClient.
                builder1.b = restClient1;
                builder1.a("https://accounts.fleet-portal.example/api/rest/v1/");
                return builder1.b();
            }
            case 2: {
                ServicesModule restClient = module;
                w_2 restClient1 = (w_2) httpClientProvider.get();
                g_2 restClient2 = (g_2) callAdapterFactoryProvider.get();
                a_2 restClient3 = (a_2) moshiConverterFactoryProvider.get();
                Objects.requireNonNull(restClient);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                v_2.b_2 builder1 = new v_2.b_2();
                builder1.e.add(restClient2);
                builder1.d.add(restClient3);
                builder1.b = restClient1;
                // This has the same setup as case 1 and differs only in the base URL.
                builder1.a("https://auth.fleet-portal.example/oauth2/");
                return builder1.b();
            }
            default: {
                ServicesModule restClient = module;
                w_2 restClient1 = (w_2) httpClientProvider.get();
                g_2 restClient2 = (g_2) callAdapterFactoryProvider.get();
                a_2 restClient3 = (a_2) moshiConverterFactoryProvider.get();
                Objects.requireNonNull(restClient);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                v_2.b_2 builder1 = new v_2.b_2();
                // Only the default branch wraps the call-adapter factory. The unwrapped factory is
                // not added alongside it, so only the wrapper sees calls.
                ErrorHandlingCallAdapterFactory errorAdapter = new ErrorHandlingCallAdapterFactory(restClient2);
                builder1.e.add(errorAdapter);
                builder1.d.add(restClient3);
                builder1.b = restClient1;
                builder1.a("https://data.route-rules.example/api/rest/");
                return builder1.b();
            }
        }
    }

    /**
     * This mirrors get() for caseId 1, 2 and the default. Call it only when the providers hold the
     * client and factory types. With caseId 0 it falls into default and the UserManager from
     * httpClientProvider fails the cast to w_2.
     */
    public v_2 createRetrofit() {
        switch (caseId) {
            case 1: {
                ServicesModule module1 = module;
                w_2 restClient1 = (w_2)httpClientProvider.get();
                g_2 restClient2 = (g_2)callAdapterFactoryProvider.get();
                a_2 restClient3 = (a_2)moshiConverterFactoryProvider.get();
                Objects.requireNonNull(module1);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                v_2.b_2 builder1 = new v_2.b_2();
                builder1.e.add(restClient2);
                builder1.d.add(restClient3);
                builder1.b = restClient1;
                builder1.a("https://accounts.fleet-portal.example/api/rest/v1/");
                return builder1.b();
            }
            case 2: {
                ServicesModule module1 = module;
                w_2 restClient1 = (w_2)httpClientProvider.get();
                g_2 restClient2 = (g_2)callAdapterFactoryProvider.get();
                a_2 restClient3 = (a_2)moshiConverterFactoryProvider.get();
                Objects.requireNonNull(module1);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                v_2.b_2 builder1 = new v_2.b_2();
                builder1.e.add(restClient2);
                builder1.d.add(restClient3);
                builder1.b = restClient1;
                builder1.a("https://auth.fleet-portal.example/oauth2/");
                return builder1.b();
            }
            default: {
                ServicesModule module1 = module;
                w_2 restClient1 = (w_2)httpClientProvider.get();
                g_2 restClient2 = (g_2)callAdapterFactoryProvider.get();
                a_2 restClient3 = (a_2)moshiConverterFactoryProvider.get();
                Objects.requireNonNull(module1);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient1, "httpClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient2, "callAdapterFactory");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restClient3, "moshiConverterFactory");
                v_2.b_2 retrofitBuilder = new v_2.b_2();
                // This wraps the factory the same way as the default branch of get().
                ErrorHandlingCallAdapterFactory errorAdapter = new ErrorHandlingCallAdapterFactory(restClient2);
                retrofitBuilder.e.add(errorAdapter);
                retrofitBuilder.d.add(restClient3);
                retrofitBuilder.b = restClient1;
                retrofitBuilder.a("https://data.route-rules.example/api/rest/");
                return retrofitBuilder.b();
            }
        }
    }
}
