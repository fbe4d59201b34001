package eu.alvizo.authorization

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import eu.alvizo.authorization.model.TokenConnectionData
import eu.alvizo.authorization.model.TokenExchangeDto
import timber.log.Timber
import auth.exchange.ExchangeCallback
import auth.exchange.TokenExchangeInterface
import auth.exchange.TokenExchanger

/**
 * A Connection to the token service managed through an AIDL interface
 */
class AidlTokenConnection(
        private val context: Context,
        private val tokenConnectionData: TokenConnectionData,
) : TokenExchanger {

    private var serviceConnection: ServiceConnection? = null
    private var service: TokenExchangeInterface? = null

    override fun exchange(listener: ExchangeCallback) {
        // Only one exchange can run per instance. A second call throws IllegalStateException until
        // a disconnect, binding loss or failure clears the connection.
        check(serviceConnection == null) { "The connection has already been made!" }
        val connection = object : ServiceConnection {
            override fun onBindingDied(name: ComponentName?) {
                unbindService()
                clearConnection()
            }
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                // Use the local implementation when the service runs in this process, a proxy otherwise
                val exchangeService: TokenExchangeInterface? = binder?.run {
                    val localInterface = queryLocalInterface("eu.alvizo.authorization.TokenExchangeInterface")
                    if (localInterface is TokenExchangeInterface)
                        localInterface
                    else
                        TokenExchangeInterface.TokenExchangeStub.TokenExchangeProxy(binder)
                }

                // Any failure here, including a null binder reaching the !!, unbinds and clears
                // the connection. Failures are passed to the listener.
                safeAidlCall(onError = { listener.onError(it) }) {
                    val dto: TokenExchangeDto = exchangeService!!.exchangeToken()
                    listener.onSuccess(dto)
                }

                // disconnect() can revoke the token only once this is set.
                service = exchangeService
            }

            override fun onServiceDisconnected(name: ComponentName?) = clearConnection()
        }
        serviceConnection = connection
        val intent = Intent(tokenConnectionData.tokenService)
        intent.setPackage(tokenConnectionData.appPackage)
        val bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // When bindService returns false no connection callback follows, so the listener gets a
        // null error here.
        if (!bound) {
            unbindService()
            clearConnection()
            listener.onError(null)
        }
    }

    /**
     * The token is revoked before unbinding, while the binder is still usable. If revoking fails,
     * the connection is already unbound and cleared, so the unbind below does nothing.
     */
    override fun onDone() = safeAidlCall { service?.revokeToken() }.also {
        unbindService()
        clearConnection()
    }

    private fun clearConnection() {
        service = null
        serviceConnection = null
    }

    private fun safeAidlCall(
            onError: (Exception) -> Unit = {},
            call: () -> Unit,
    ) {
        try {
            call()
        } catch (e: RemoteException) {
            unbindService()
            clearConnection()
            // A RemoteException is logged and passed to onError.
            Timber.w("Can not make AIDL call to %s", tokenConnectionData.tokenService)
            onError(e)
        } catch (e: Exception) {
            unbindService()
            clearConnection()
            Timber.e(e, "Can not make AIDL call to %s", tokenConnectionData.tokenService)
            onError(e)
        }
    }

    private fun unbindService() {
        serviceConnection?.let {
            context.unbindService(it)
        }
    }
}
