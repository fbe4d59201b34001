/*
 * Produces one of three kinds of object, chosen by caseId. These are an
 * UnauthorizedRefreshInterceptor built from a token store and user manager, an OkHttpClient
 * extended with a set of interceptors, or a LocationRepositoryImpl built from a Context and a
 * location client. get() sends caseId 0 and 2 to createSessionService, 1 and 3 to
 * createHttpClient, and every other value to the location branch. The module field is untyped
 * because it holds a ServicesModule for cases 0 to 3 and a TableDefaults otherwise, and both are
 * only null-checked.
 */
package app.di.providers;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import com.fendelio.s.eltelio.location.LocationRepositoryImpl;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.Set;

import modules.TableDefaults;

import app.auth.UnauthorizedRefreshInterceptor;

public final class ServicesFactory implements dagger.internal.Factory {
    public final Object module;
    /**
     * Holds the token store, the default client or the Context, depending on caseId.
     */
    public final javax.inject.Provider firstProvider;
    /**
     * Holds the user manager, the interceptor set or the location client, depending on caseId.
     */
    public final javax.inject.Provider secondProvider;
    public final int caseId;

    public ServicesFactory(Object module, javax.inject.Provider xProvider, javax.inject.Provider yProvider, int id) {
        caseId = id;
        this.module = module;
        this.firstProvider = xProvider;
        this.secondProvider = yProvider;
    }

    public Interceptor createSessionService() {
        // This is reached from get() with caseId 0 or 2. caseId 2 takes the default branch, which
        // builds the same interceptor.
        switch (caseId) {
            case 0: {
                ServicesModule servicesModule = (ServicesModule) module;
                auth.token.TokenPrefs appTokenStorage = (auth.token.TokenPrefs) firstProvider.get();
                app.user.UserManager userManager = (app.user.UserManager) secondProvider.get();
                Objects.requireNonNull(servicesModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appTokenStorage, "appTokenStorage");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userManager, "userManager");
                return new UnauthorizedRefreshInterceptor(appTokenStorage, userManager);
            }
            default: {
                ServicesModule servicesModule = (ServicesModule)module;
                auth.token.TokenPrefs storage = (auth.token.TokenPrefs) firstProvider.get();
                app.user.UserManager manager = (app.user.UserManager)secondProvider.get();
                Objects.requireNonNull(servicesModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storage, "appTokenStorage");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "userManager");
                return new UnauthorizedRefreshInterceptor(storage, manager);
            }
        }
    }

    public OkHttpClient createHttpClient() {
        switch (caseId) {
            case 1: {
                ServicesModule servicesModule = (ServicesModule) module;
                // Fails with ClassCastException if the first provider does not supply an
                // OkHttpClient. A null instead reaches the check below that names "defaultClient".
                OkHttpClient client = (OkHttpClient) firstProvider.get();
                // This is an unchecked cast. The second provider must supply a Set of Interceptor.
                Set<Interceptor> interceptors = (Set<Interceptor>) secondProvider.get();
                Objects.requireNonNull(servicesModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "defaultClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interceptors, "interceptors");
                // newBuilder starts from the default client's configuration and keeps its timeouts
                // and existing interceptors. The interceptors from the set are appended after
                // those, in the set's iteration order, so an empty set gives a client that behaves
                // like the default one.
                OkHttpClient.Builder builder = client.newBuilder();
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
                return builder.build();
            }
            default: {
                ServicesModule servicesModule = (ServicesModule) module;
                OkHttpClient client = (OkHttpClient) firstProvider.get();
                Set<Interceptor> interceptors = (Set<Interceptor>) secondProvider.get();
                Objects.requireNonNull(servicesModule);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "defaultClient");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interceptors, "interceptors");
                OkHttpClient.Builder builder = client.newBuilder();
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
                return builder.build();
            }
        }
    }

    @Override
    public Object get() {
        switch (caseId) {
            case 0: {
                return createSessionService();
            }
            case 1: {
                return createHttpClient();
            }
            case 2: {
                return createSessionService();
            }
            case 3: {
                return createHttpClient();
            }
            default: {
                // With caseId 4 or above, or a negative caseId, the module must be a
                // TableDefaults. A ServicesModule here fails with ClassCastException.
                TableDefaults mod = (TableDefaults) module;
                Context context = (Context) firstProvider.get();
                FusedLocationProviderClient client = (FusedLocationProviderClient) secondProvider.get();
                Objects.requireNonNull(mod);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "fusedLocationProviderClient");
                return new LocationRepositoryImpl(context, client);
            }
        }
    }
}
