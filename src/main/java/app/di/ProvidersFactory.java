package app.di;

import android.content.Context;

import com.fendelio.s.eltelio.BansForTrucksApplication;
import com.fendelio.s.eltelio.countries.repository.CountryProvider;
import com.fendelio.s.eltelio.location.HerePlacesRepository;
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment;
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment;
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment;
import com.fendelio.s.eltelio.user.RemoteUserSyncRepository;
import com.fendelio.s.eltelio.user.login.LoginValidator;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.moshi.Moshi;
import countrysource.CountrySource;
import di.InstanceFactory;
import app.firebase.FirebaseDatabaseHolder;
import app.login.UserTokenApi;
import places.PlacesApiService;
import placessearch.PlacesClient;
import app.premium.PremiumStorage;
import premiumdialog.PremiumDialogPresenter;
import premiumdialog.PremiumDialogView;
import provision.ValueSupplier;
import remoteconfig.CountriesRemoteConfig;
import rest.RestClient;
import storage.AdsPrefs;
import storage.LocalDatabase;
import support.NullChecks;
import auth.token.TokenApi;
import auth.token.TokenPrefs;
import user.api.UserProfileApi;
import app.user.MoshiHolder;
import app.user.UserManager;
import app.user.UserStorage;
import common.ResourceProvider;
import core.ShareManager;
import utils.TicketManager;
import watchlist.WatchlistTokenApi;

import java.util.Objects;

/**
 * One class serves many providers: providerId picks what get() builds, and delegate must supply
 * the type that branch casts to, or get() throws ClassCastException. Every call builds a new
 * object, and nothing is cached.
 */
public final class ProvidersFactory implements InstanceFactory {
  public final int providerId;
  public final ValueSupplier delegate;

  public ProvidersFactory(ValueSupplier delegate, int providerId) {
    this.providerId = providerId;
    this.delegate = delegate;
  }

  /**
   * The id is fixed at 17, so the delegate must supply a PremiumDialogView.
   */
  public static ProvidersFactory create2(ValueSupplier delegate) {
    return new ProvidersFactory(delegate, 17);
  }

  /**
   * Ids 16 and 18 expect their own fragment types. Any other id, 19 included, expects a
   * PremiumPlatinumRequiredDialogFragment, and the fragment is returned as the view it implements.
   */
  public PremiumDialogView dialogView() {
    switch (providerId) {
      case 16: {
        PremiumRequiredDialogFragment fragment = (PremiumRequiredDialogFragment) delegate.get();
        NullChecks.checkParameterNotNull(fragment, "fragment");
        return fragment;
      }
      case 18: {
        PremiumEcoRequiredDialogFragment fragment = (PremiumEcoRequiredDialogFragment) delegate.get();
        NullChecks.checkParameterNotNull(fragment, "fragment");
        return fragment;
      }
      default: {
        PremiumPlatinumRequiredDialogFragment fragment = (PremiumPlatinumRequiredDialogFragment) delegate.get();
        NullChecks.checkParameterNotNull(fragment, "fragment");
        return fragment;
      }
    }
  }

  @Override
  public Object get() {
    switch (providerId) {
      // A null context is rejected, because a @Provides method without @Nullable must not return
      // null.
      case 0: {
        Context applicationContext = ((BansForTrucksApplication) delegate.get()).getApplicationContext();
        Objects.requireNonNull(applicationContext,
            "Cannot return null from a non-@Nullable @Provides method");
        return applicationContext;
      }
      case 1:
        return new RemoteUserSyncRepository((UserProfileApi) delegate.get());
      case 2:
        return new CountrySource((CountryProvider) delegate.get());
      case 3:
        return new FirebaseDatabaseHolder((FirebaseDatabase) delegate.get());
      case 4:
        return new ResourceProvider((Context) delegate.get());
      case 5:
        return new ShareManager((Context) delegate.get());
      case 6:
        return new TicketManager((Context) delegate.get());
      case 7:
        return new TokenPrefs((Context) delegate.get());
      // Ids 8 to 12 follow one pattern: create a service interface from the rest client, failing
      // fast if the client or the created service is null.
      case 8: {
        RestClient restClient = (RestClient) delegate.get();
        NullChecks.checkParameterNotNull(restClient, "retrofit");
        Object service = restClient.createService(PlacesApiService.class);
        NullChecks.checkValueNotNull(service, "create(...)");
        return (PlacesApiService) service;
      }
      case 9: {
        RestClient restClient = (RestClient) delegate.get();
        NullChecks.checkParameterNotNull(restClient, "retrofit");
        Object service = restClient.createService(UserProfileApi.class);
        NullChecks.checkValueNotNull(service, "create(...)");
        return (UserProfileApi) service;
      }
      case 10: {
        RestClient restClient = (RestClient) delegate.get();
        NullChecks.checkParameterNotNull(restClient, "retrofit");
        Object service = restClient.createService(UserTokenApi.class);
        NullChecks.checkValueNotNull(service, "create(...)");
        return (UserTokenApi) service;
      }
      case 11: {
        RestClient restClient = (RestClient) delegate.get();
        NullChecks.checkParameterNotNull(restClient, "retrofit");
        Object service = restClient.createService(WatchlistTokenApi.class);
        NullChecks.checkValueNotNull(service, "create(...)");
        return (WatchlistTokenApi) service;
      }
      case 12: {
        RestClient restClient = (RestClient) delegate.get();
        NullChecks.checkParameterNotNull(restClient, "retrofit");
        Object service = restClient.createService(TokenApi.class);
        NullChecks.checkValueNotNull(service, "create(...)");
        return (TokenApi) service;
      }
      case 13:
        return new HerePlacesRepository((PlacesClient) delegate.get());
      case 14:
        return new PlacesClient((PlacesApiService) delegate.get());
      case 15:
        return new PremiumStorage((Context) delegate.get());
      // Ids 16, 18 and 19 all go through dialogView(), which branches on the id again.
      case 16:
        return dialogView();
      case 17:
        return new PremiumDialogPresenter((PremiumDialogView) delegate.get());
      case 18:
        return dialogView();
      case 19:
        return dialogView();
      case 20:
        return new CountriesRemoteConfig((FirebaseDatabase) delegate.get());
      case 21:
        return new UserManager((UserStorage) delegate.get());
      case 22:
        return new MoshiHolder((Moshi) delegate.get());
      case 23:
        return new LoginValidator((ResourceProvider) delegate.get());
      case 24:
        return new AdsPrefs((Context) delegate.get());
      // Every id above 24 falls through to this branch.
      default:
        return new LocalDatabase((com.raizlabs.android.dbflow.config.c_2) delegate.get());
    }
  }
}
