/*
 * One Factory class serves many bindings: the int id chosen at construction decides which object
 * get builds from the single delegate source. Most ids wrap the delegate's value in a new object.
 * Ids 8 to 12 turn a Retrofit client into a service interface, and ids 16, 18 and 19 go through
 * dialogView to return the delegate's fragment as a PremiumDialogListener. Nothing is cached, so
 * each get builds a new result and pulls from the delegate again; a caller that needs one instance
 * must wrap the factory.
 */
package app.di;

import android.content.Context;

import com.fendelio.s.eltelio.BansForTrucksApplication;
import com.fendelio.s.eltelio.location.HerePlacesRepository;
import com.fendelio.s.eltelio.premium.buy.dialog.PremiumRequiredDialogFragment;
import com.fendelio.s.eltelio.premium.buy.eco.PremiumEcoRequiredDialogFragment;
import com.fendelio.s.eltelio.premium.buy.platinum.PremiumPlatinumRequiredDialogFragment;
import com.fendelio.s.eltelio.user.RemoteUserSyncRepository;
import com.fendelio.s.eltelio.user.login.LoginValidator;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import app.firebase.FirebaseDatabaseHolder;
import app.login.UserTokenApi;
import places.PlacesApiService;
import placessearch.PlacesClient;
import app.premium.PremiumStorage;
import premiumdialog.PremiumBuyViewModel;
import premiumdialog.PremiumDialogListener;
import javax.inject.Provider;
import retrofit2.Retrofit;
import storage.LocalDatabase;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import kotlin.jvm.internal.Intrinsics;
import auth.token.TokenApi;
import auth.token.TokenPrefs;
import user.api.UserProfileApi;
import app.user.MoshiHolder;
import app.user.UserManager;
import app.user.UserStorage;
import common.ResourceProvider;
import core.ShareManager;
import watchlist.WatchlistTokenApi;

import java.util.Objects;

public final class ProvidersFactory implements Factory {
  /**
   * Selects the branch in get. The delegate must supply the type that branch casts to, or get
   * throws ClassCastException; for example, id 10 needs a Retrofit source and returns a
   * UserTokenApi.
   */
  public final int providerId;
  public final Provider delegate;

  public ProvidersFactory(Provider delegate, int providerId) {
    this.providerId = providerId;
    this.delegate = delegate;
  }

  /**
   * The id is fixed at 17, so the delegate must supply a PremiumDialogListener.
   */
  public static ProvidersFactory create2(Provider delegate) {
    return new ProvidersFactory(delegate, 17);
  }

  /**
   * Id 16 maps to the plain dialog fragment and id 18 to the eco one; every other id, including
   * 19, falls through to the platinum fragment. The cast happens before the null check, so a
   * delegate of the wrong type fails at the cast.
   */
  public PremiumDialogListener dialogView() {
    switch (providerId) {
      case 16: {
        PremiumRequiredDialogFragment fragment = (PremiumRequiredDialogFragment) delegate.get();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
      }
      case 18: {
        PremiumEcoRequiredDialogFragment fragment = (PremiumEcoRequiredDialogFragment) delegate.get();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
      }
      default: {
        PremiumPlatinumRequiredDialogFragment fragment = (PremiumPlatinumRequiredDialogFragment) delegate.get();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment;
      }
    }
  }

  @Override
  public Object get() {
    switch (providerId) {
      case 0: {
        // Id 0 expects the application object and returns its application context, rejecting null
        // with Dagger's standard message.
        Context applicationContext = ((BansForTrucksApplication) delegate.get()).getApplicationContext();
        Objects.requireNonNull(applicationContext,
            "Cannot return null from a non-@Nullable @Provides method");
        return applicationContext;
      }
      case 1:
        return new RemoteUserSyncRepository((UserProfileApi) delegate.get());
      case 3:
        return new FirebaseDatabaseHolder((FirebaseDatabase) delegate.get());
      case 4:
        return new ResourceProvider((Context) delegate.get());
      case 5:
        return new ShareManager((Context) delegate.get());
      case 7:
        return new TokenPrefs((Context) delegate.get());
      case 8: {
        // Ids 8 to 12 share one pattern: check the Retrofit client, create the service interface,
        // then check that the result is non-null. Only the interface class differs.
        Retrofit restClient = (Retrofit) delegate.get();
        Intrinsics.checkNotNullParameter(restClient, "retrofit");
        Object service = restClient.create(PlacesApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (PlacesApiService) service;
      }
      case 9: {
        Retrofit restClient = (Retrofit) delegate.get();
        Intrinsics.checkNotNullParameter(restClient, "retrofit");
        Object service = restClient.create(UserProfileApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (UserProfileApi) service;
      }
      case 10: {
        Retrofit restClient = (Retrofit) delegate.get();
        Intrinsics.checkNotNullParameter(restClient, "retrofit");
        Object service = restClient.create(UserTokenApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (UserTokenApi) service;
      }
      case 11: {
        Retrofit restClient = (Retrofit) delegate.get();
        Intrinsics.checkNotNullParameter(restClient, "retrofit");
        Object service = restClient.create(WatchlistTokenApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (WatchlistTokenApi) service;
      }
      case 12: {
        Retrofit restClient = (Retrofit) delegate.get();
        Intrinsics.checkNotNullParameter(restClient, "retrofit");
        Object service = restClient.create(TokenApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        return (TokenApi) service;
      }
      // Ids 13 and 14 form a chain when wired together: 14 builds a PlacesClient from a
      // PlacesApiService, which id 8 can supply, and 13 wraps a PlacesClient in a
      // HerePlacesRepository.
      case 13:
        return new HerePlacesRepository((PlacesClient) delegate.get());
      case 14:
        return new PlacesClient((PlacesApiService) delegate.get());
      case 15:
        return new PremiumStorage((Context) delegate.get());
      case 16:
        return dialogView();
      // Id 17 pairs with create2 and a delegate that yields a dialog listener, such as a factory
      // with id 16, 18 or 19.
      case 17:
        return new PremiumBuyViewModel((PremiumDialogListener) delegate.get());
      case 18:
        return dialogView();
      case 19:
        return dialogView();
      // Builds a new UserManager on every call, so any shared user manager must come from caching
      // outside this class.
      case 21:
        return new UserManager((UserStorage) delegate.get());
      case 22:
        return new MoshiHolder((Moshi) delegate.get());
      case 23:
        return new LoginValidator((ResourceProvider) delegate.get());
      // Every other id falls through to this branch. Ids 2, 6, 20 and 24 built classes of another
      // version that exist nowhere and that no provider asks for.
      default:
        return new LocalDatabase((DatabaseDefinition) delegate.get());
    }
  }
}
