/*
 * Handles the install referrer setup callback. When the result is OK, it reads the referrer
 * string, saves it in preferences, and sends its utm source, medium and campaign to Analytics as
 * user properties. After an OK result the connection is ended whether the read succeeds or throws.
 * It is also ended on disconnect.
 */
package app.analytics

import android.content.SharedPreferences
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import timber.log.Timber

class InstallReferrerListener(
        private val client: InstallReferrerClient,
        private val preferences: SharedPreferences
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val referrerDetails = client.installReferrer
                    val referrerData = referrerDetails.installReferrer
                    // A null referrer string leaves both the preferences and the user properties
                    // unchanged.
                    if (referrerData != null) {
                        preferences.edit().putString("referrer_data", referrerData).apply()
                        val referrerParser = ReferrerParser(referrerData)
                        Analytics.setUserProperty("campaign_source", referrerParser.utmSource)
                        Analytics.setUserProperty("campaign_medium", referrerParser.utmMedium)
                        Analytics.setUserProperty("campaign_name", referrerParser.utmCampaign)
                    }
                } catch (e: RemoteException) {
                    Timber.i("Could not obtain referrer details.")
                } finally {
                    // This also runs after a RemoteException, so the client is released on every
                    // OK path.
                    client.endConnection()
                }
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        client.endConnection()
    }

}
