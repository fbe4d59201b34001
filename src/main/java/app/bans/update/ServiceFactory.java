/*
 * Dagger factory that builds one of six services from four injected providers, chosen by the id
 * given at construction. Each get call asks every provider for a value and calls a constructor, so
 * whether instances are shared depends on the providers' scopes. What first through fourth must
 * supply changes with id, so providers have to be passed in the order the chosen case casts them.
 */
package app.bans.update;

import android.content.Context;

import billing.BillingRepository;
import datasource.BanLocalSource;
import datasource.BanRemoteSource;
import app.premium.PremiumState;
import app.premium.PremiumStorage;
import app.promotions.PromotionRepository;
import app.user.UserManager;

import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager;
import com.fendelio.s.eltelio.bans.repository.BanProvider;
import com.fendelio.s.eltelio.bans.repository.BanRepository;
import com.fendelio.s.eltelio.common.SubscriptionsManager;
import com.fendelio.s.eltelio.countries.repository.CountryProvider;
import com.fendelio.eltelio.roads.RouteRepository;
import com.fendelio.eltelio.roads.RouteRepositoryCache;
import com.google.firebase.database.FirebaseDatabase;

import subscriptions.SubscriptionsStorage;

import storage.FiltersStorage;

import remoteconfig.RemoteConfigFetcher;

import dagger.internal.Factory;

import javax.inject.Provider;

import routes.RoutesApi;

import sync.FirebaseSync;

public final class ServiceFactory implements Factory {
	/**
	 * Selects the branch in get: 0 through 4 map to fixed services, and any other value, negative
	 * ones included, builds RemoteConfigFetcher.
	 */
	public final int id;
	public final Provider first;
	public final Provider second;
	public final Provider third;
	public final Provider fourth;

	public ServiceFactory(Provider first, Provider second, Provider third, Provider fourth, int id) {
		this.id = id;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	// Builds the service selected by id from the four providers
	@Override
	public Object get() {
		// Each case casts provider results unchecked, so a provider of the wrong type for this id
		// fails with ClassCastException when get runs, not at construction.
		switch (id) {
			case 0:
				BanLocalSource localSource = (BanLocalSource) this.first.get();
				CountryProvider countryProvider = (CountryProvider) this.second.get();
				// For id 0 the providers must yield, in order, the local source, country provider,
				// remote source and premium state.
				return new BanRepository(localSource, countryProvider, (BanRemoteSource) this.third.get(), (PremiumState) this.fourth.get());
			case 1:
				Context context = (Context) this.first.get();
				PremiumState premiumState = (PremiumState) this.second.get();
				return new SubscriptionsManager(context, premiumState, (SubscriptionsStorage) this.third.get(), (BillingRepository) this.fourth.get());
			case 2:
				Context context2 = (Context) this.first.get();
				FirebaseDatabase firebaseDatabase = (FirebaseDatabase) this.second.get();
				UserManager userManager = (UserManager) this.third.get();
				return new FirebaseSync(context2, firebaseDatabase, userManager, (FiltersStorage) this.fourth.get());
			case 3:
				UserManager userManager2 = (UserManager) this.first.get();
				PremiumStorage premiumStorage = (PremiumStorage) this.second.get();
				SubscriptionsStorage subscriptionsStorage = (SubscriptionsStorage) this.third.get();
				// The PremiumState built for id 3 is itself a constructor input for ids 0, 1 and
				// the default case, so those factories need a PremiumState provider.
				return new PremiumState(userManager2, premiumStorage, subscriptionsStorage, (FiltersStorage) this.fourth.get());
			case 4:
				RoutesApi routesApi = (RoutesApi) this.first.get();
				CountryProvider countryProvider2 = (CountryProvider) this.second.get();
				BanProvider banProvider = (BanProvider) this.third.get();
				return new RouteRepository(routesApi, countryProvider2, banProvider, (RouteRepositoryCache) this.fourth.get());
			default:
				PremiumState premiumState2 = (PremiumState) this.first.get();
				UserManager userManager3 = (UserManager) this.second.get();
				return new RemoteConfigFetcher(premiumState2, userManager3, (PromotionRepository) this.third.get(), (FreemiumLimitManager) this.fourth.get());
		}
	}
}
