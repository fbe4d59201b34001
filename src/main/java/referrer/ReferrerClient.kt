/*
 * Wraps a builder-made install-referrer client and forwards every overridden call to it, so
 * callers can create one with a plain constructor.
 */
package referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

/**
 * The Play install-referrer client for a context, as InstallReferrerClient.newBuilder builds it.
 */
class ReferrerClient(context: Context) : InstallReferrerClient() {

    private val client = InstallReferrerClient.newBuilder(context).build()

    override fun isReady(): Boolean = client.isReady

    override fun startConnection(listener: InstallReferrerStateListener) = client.startConnection(listener)

    override fun endConnection() = client.endConnection()

    /**
     * Read this only after the listener given to startConnection reports that setup has finished.
     */
    override fun getInstallReferrer(): ReferrerDetails = client.installReferrer
}
