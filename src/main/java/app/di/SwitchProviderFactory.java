/*
 * One Factory class that builds many different objects from two dependency providers, chosen by
 * the integer type fixed at construction. Each get pulls a value from firstProvider and then from
 * secondProvider, casts them to the two constructor parameter types that type expects, and returns
 * a new object. Nothing is cached, so repeated get calls give distinct instances. Types 0 through
 * 10 have their own branches and every other value builds a BanManagerHolder. Outputs of some
 * types are inputs of others, so the providers must be wired to match the chosen type.
 */
package app.di;

import android.content.Context;

import com.fendelio.s.eltelio.bans.freemium.GetLimitRequest;
import com.fendelio.s.eltelio.bans.freemium.GetPlusLimitRequest;
import com.fendelio.s.eltelio.bans.repository.BanProvider;
import com.fendelio.s.eltelio.bans.repository.BanRepository;
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage;
import com.fendelio.s.eltelio.countries.repository.CountryProvider;
import com.fendelio.s.eltelio.terms.manager.TermsManager;
import com.fendelio.s.eltelio.terms.request.GetTermsRequest;
import com.fendelio.s.eltelio.terms.request.SendTermsRequest;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.moshi.Moshi;

import eu.alvizo.authorization.AidlTokenConnection;
import eu.alvizo.authorization.model.TokenConnectionData;

import app.cache.CountriesCache;
import app.config.GlobalConfigListener;
import app.core.BanManagerHolder;
import app.core.DateProvider;
import app.countries.CountryFlags;
import app.firebase.FirebaseDatabaseHolder;
import dagger.internal.Factory;
import app.promotions.PromotionRepository;
import javax.inject.Provider;
import app.user.MoshiHolder;
import app.user.UserManager;
import app.user.UserStorage;
import store.FirestoreClient;

public final class SwitchProviderFactory implements Factory {
    /**
     * Always called before secondProvider in get, and its value is cast to the first constructor
     * parameter of the selected type.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;

    /**
     * Selects the branch of get; for example type 6 expects a CountriesCache then a CountryFlags
     * and returns a new CountryProvider.
     */
    public final int type;

    public SwitchProviderFactory(Provider firstProvider, Provider secondProvider,
                                 int type) {
        this.type = type;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        // A provider yielding the wrong type fails its cast with ClassCastException at get time,
        // not at construction.
        switch (type) {
            case 0: {
                Context context = (Context) firstProvider.get();
                TokenConnectionData tokenConnectionData = (TokenConnectionData) secondProvider.get();
                return new AidlTokenConnection(context, tokenConnectionData);
            }
            // Types 1 and 2 take the same FirebaseDatabaseHolder and UserManager pair and differ
            // only in the request class they build.
            case 1: {
                FirebaseDatabaseHolder firebaseDatabaseHolder = (FirebaseDatabaseHolder) firstProvider.get();
                UserManager userManager = (UserManager) secondProvider.get();
                return new GetLimitRequest(firebaseDatabaseHolder, userManager);
            }
            case 2: {
                FirebaseDatabaseHolder firebaseDatabaseHolder = (FirebaseDatabaseHolder) firstProvider.get();
                UserManager userManager = (UserManager) secondProvider.get();
                return new GetPlusLimitRequest(firebaseDatabaseHolder, userManager);
            }
            // The same pairing BansFragmentInjector builds by hand for its BansViewModel.
            case 3: {
                BanRepository banRepository = (BanRepository) firstProvider.get();
                CountryFlags countryFlags = (CountryFlags) secondProvider.get();
                return new BanProvider(banRepository, countryFlags);
            }
            // Its result is the BansUpdateManagerStorage the default branch expects from
            // secondProvider, so a type 4 instance fits there.
            case 4: {
                Context context = (Context) firstProvider.get();
                DateProvider dateProvider = (DateProvider) secondProvider.get();
                return new BansUpdateManagerStorage(context, dateProvider);
            }
            case 5: {
                FirebaseDatabase firebaseDatabase = (FirebaseDatabase) firstProvider.get();
                UserManager userManager = (UserManager) secondProvider.get();
                return new GlobalConfigListener(firebaseDatabase, userManager);
            }
            case 6: {
                CountriesCache countriesCache = (CountriesCache) firstProvider.get();
                CountryFlags countryFlags = (CountryFlags) secondProvider.get();
                return new CountryProvider(countriesCache, countryFlags);
            }
            case 7: {
                Context context = (Context) firstProvider.get();
                Moshi moshi = (Moshi) secondProvider.get();
                return new PromotionRepository(context, moshi);
            }
            // Needs a GetTermsRequest from firstProvider, which a type 9 instance supplies.
            case 8: {
                GetTermsRequest getTermsRequest = (GetTermsRequest) firstProvider.get();
                SendTermsRequest sendTermsRequest = (SendTermsRequest) secondProvider.get();
                return new TermsManager(getTermsRequest, sendTermsRequest);
            }
            case 9: {
                FirestoreClient configFetcher = (FirestoreClient) firstProvider.get();
                UserManager userManager = (UserManager) secondProvider.get();
                return new GetTermsRequest(configFetcher, userManager);
            }
            case 10: {
                Context context = (Context) firstProvider.get();
                MoshiHolder holder = (MoshiHolder) secondProvider.get();
                return new UserStorage(context, holder);
            }
            // Reached for type 11 and above or any negative type.
            default: {
                Context context = (Context) firstProvider.get();
                BansUpdateManagerStorage bansUpdateManagerStorage = (BansUpdateManagerStorage) secondProvider.get();
                return new BanManagerHolder(context, bansUpdateManagerStorage);
            }
        }
    }
}
