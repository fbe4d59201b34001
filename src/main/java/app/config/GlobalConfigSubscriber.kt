/*
 * Points the shared GlobalConfigListener at the current user's child under the config reference
 * and delivers each config model it emits to a DispatchingCallback on the Android main thread.
 */
package app.config

import app.premium.PremiumState
import app.user.UserManager
import com.fendelio.eltelio.bans.report.DispatchingCallback
import com.google.firebase.database.Query
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import eu.alvizo.util.RxFunctions

class GlobalConfigSubscriber(@JvmField val premiumManager: PremiumState, @JvmField val userManager: UserManager, val configWrapper: GlobalConfigListener) {
  /**
   * Null until subscribe runs; afterwards it holds the subscription made by the latest call.
   */
  var subscription: Disposable? = null

  fun subscribe() {
    // Falls back to user id 0 when no profile is available
    val id = configWrapper.userManager.getUserProfile()?.userId ?: 0L
    val query: Query = configWrapper.configRef.child(id.toString())
    // Registers the wrapper as value listener on the query
    query.addValueEventListener(configWrapper)

    // The subject replays its latest model, so a model that arrived before this subscription is
    // still delivered to it.
    subscription = configWrapper.configSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(
        DispatchingCallback(this, 3), RxFunctions.errorConsumer,
        RxFunctions.completeAction, RxFunctions.subscribeConsumer
    )
  }
}
