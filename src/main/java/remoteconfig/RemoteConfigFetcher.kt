/*
 * Fetches remote config values and hands them to the user, promotion, premium and freemium
 * managers, then reports the outcome through a FetchCallback. Defaults are registered before
 * fetchAndActivate is called. Apart from the skip path, the callback fires after fetchConfig
 * returns, from the task's listeners. Success, failure and cancellation each lead to their own
 * callback method.
 */
package remoteconfig

import app.premium.PremiumState
import app.promotions.PromotionRepository
import app.user.UserManager
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.CancellationException
import org.json.JSONObject

class RemoteConfigFetcher (
        val premiumManager: PremiumState,
        val userManager: UserManager,
        val promotionManager: PromotionRepository,
        val freemiumLimitManager: FreemiumLimitManager
) {

    fun fetchConfig(callback: FetchCallback){

        // "prod" is the flavor of this build
        if ("prod".contains("mock")) {
            callback.onSkipped()
            return
        }

        val remoteConfig = FirebaseRemoteConfig.getInstance();
        // The defaults give getString and getLong a value for keys the server does not send.
        remoteConfig.setDefaultsAsync(Constants.RemoteConfigKeys.DEFAULTS)
        val task = remoteConfig.fetchAndActivate()
        task.addOnSuccessListener {
            userManager.setProductId(remoteConfig.getString(Constants.RemoteConfigKeys.PRODUCT_UNINSTALL_USER_CONTACT_UPSELL));
            promotionManager.setProductId(remoteConfig.getString(Constants.RemoteConfigKeys.PRODUCT_PROMOTION));
            premiumManager.setProductId(remoteConfig.getString(Constants.RemoteConfigKeys.PRODUCT_PREMIUM));
            // JSONObject throws JSONException when a price parts string is not valid JSON. That
            // stops the setters after it and skips onSuccess.
            premiumManager.setGlobalPriceParts(JSONObject(remoteConfig.getString(Constants.RemoteConfigKeys.PREMIUM_PRICE_PARTS)));
            premiumManager.setEnglishPriceParts(JSONObject(remoteConfig.getString(Constants.RemoteConfigKeys.PREMIUM_ENGLISH_PRICE_PARTS)));
            // getLong yields a Long, and toInt keeps only its low 32 bits. A limit of 3 stays 3,
            // but values above Int.MAX_VALUE wrap.
            freemiumLimitManager.setLimitCities(remoteConfig.getLong(Constants.RemoteConfigKeys.FREEMIUM_ACTIVE_LIMIT_CITIES).toInt())
            freemiumLimitManager.setLimitEco(remoteConfig.getLong(Constants.RemoteConfigKeys.FREEMIUM_ACTIVE_LIMIT_ECO).toInt())
            callback.onSuccess()
        }
        // Failure passes its own exception to onError.
        task.addOnFailureListener { exception ->
            callback.onError(exception)
        }
        task.addOnCanceledListener {
            // A cancel carries no exception, so a new CancellationException lets callers handle it
            // on the same error path.
            callback.onError(CancellationException())
        }
    }

    /**
     * Callers implement onSuccess, onSkipped and onError; onFinished has a default body built on
     * onError.
     */
    interface FetchCallback {
        fun onSuccess()
        fun onSkipped()
        fun onError(exception: Exception)

        /** The fetch ended without a result (cancelled); reported as the fetcher reports a cancel. */
        fun onFinished() = onError(CancellationException())
    }
}
