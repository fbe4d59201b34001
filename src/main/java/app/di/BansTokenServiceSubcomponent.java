/*
 * Fills a token service instance on injection: it takes the user manager from the parent
 * AppComponent and sets a one-entry signature list. The instance passed to the constructor is not
 * kept.
 */
package app.di;

import kotlin.collections.CollectionsKt;
import com.fendelio.s.eltelio.exchange.authorization.BansForTrucksTokenService;
import kotlin.jvm.internal.Intrinsics;
import app.user.UserManager;

import dagger.android.AndroidInjector;

public final class BansTokenServiceSubcomponent implements AndroidInjector {
  public final AppComponent parentComponent;

  public BansTokenServiceSubcomponent(
      AppComponent appComponent,
      BansForTrucksTokenService instanceParam) {

    this.parentComponent = appComponent;

  }

  @Override
  public void inject(Object o) {
    BansForTrucksTokenService instance = (BansForTrucksTokenService) o;
    UserManager userManager = parentComponent.userManagerProvider.get();
    Intrinsics.checkNotNullParameter(userManager, "userManager");
    instance.basicUserManager = userManager;
    // A new one-element list is built on every inject call and replaces any list set before.
    instance.trustedSignatures = CollectionsKt.listOf("A5:B5:F1:BA:F3:42:57:CD:A3:1C:81:A4:DE:BE:70:D6:81:11:43:35");
  }
}
