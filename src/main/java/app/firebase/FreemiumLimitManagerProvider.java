/*
 * Supplies FreemiumLimitManager instances to dependency injection. The constructor stores seven
 * providers, and each get() call pulls one value from every provider and passes them to a new
 * FreemiumLimitManager. Nothing is cached here, so every get() builds a fresh manager and asks
 * each provider again. Whether those providers hand back shared or new objects is decided where
 * they are bound.
 */
package app.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager;
import com.fendelio.s.eltelio.bans.freemium.GetLimitRequest;
import com.fendelio.s.eltelio.bans.freemium.GetPlusLimitRequest;
import com.fendelio.s.eltelio.bans.freemium.SendLimitRequest;
import com.fendelio.s.eltelio.bans.freemium.SendPlusLimitRequest;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.premium.PremiumState;
import app.core.DateProvider;

public final class FreemiumLimitManagerProvider implements Factory<FreemiumLimitManager> {

    /**
     * The providers are held rather than resolved at construction, so dependencies are looked up
     * only when get() runs, not when the factory is built.
     */
    public final Provider<Context> contextProvider;
    public final Provider<PremiumState> preferencesProvider;
    public final Provider<DateProvider> storageProvider;
    public final Provider<GetLimitRequest> getLimitRequestProvider;
    public final Provider<GetPlusLimitRequest> getPlusLimitRequestProvider;
    public final Provider<SendLimitRequest> sendLimitRequestProvider;
    public final Provider<SendPlusLimitRequest> sendPlusLimitRequestProvider;

    public FreemiumLimitManagerProvider(
            @NonNull Provider<Context> contextProvider,
            @NonNull Provider<PremiumState> preferencesProvider,
            @NonNull Provider<DateProvider> storageProvider,
            @NonNull Provider<GetLimitRequest> getLimitRequestProvider,
            @NonNull Provider<GetPlusLimitRequest> getPlusLimitRequestProvider,
            @NonNull Provider<SendLimitRequest> sendLimitRequestProvider,
            @NonNull Provider<SendPlusLimitRequest> sendPlusLimitRequestProvider
    ) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.storageProvider = storageProvider;
        this.getLimitRequestProvider = getLimitRequestProvider;
        this.getPlusLimitRequestProvider = getPlusLimitRequestProvider;
        this.sendLimitRequestProvider = sendLimitRequestProvider;
        this.sendPlusLimitRequestProvider = sendPlusLimitRequestProvider;
    }

    @Override
    public FreemiumLimitManager get() {
        // Values are passed by position, so the argument order must match the FreemiumLimitManager
        // constructor's parameter order; the field names play no part in the matching.
        return new FreemiumLimitManager(
                contextProvider.get(),
                preferencesProvider.get(),
                storageProvider.get(),
                getLimitRequestProvider.get(),
                getPlusLimitRequestProvider.get(),
                sendLimitRequestProvider.get(),
                sendPlusLimitRequestProvider.get()
        );
    }
}
