package eu.alvizo.authorization

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.IBinder
import auth.AuthRepository
import auth.exchange.TokenExchangeInterface
import eu.alvizo.authorization.model.TokenExchangeDto
import java.security.MessageDigest

/**
 * Hands this app's signed-in account to the maker's other apps over AIDL. Only callers whose
 * signing certificate's SHA-1 fingerprint (hex, as keytool prints it) is in trustedSignatures get it.
 */
abstract class TokenService : Service() {
    abstract var basicUserManager: AuthRepository
    abstract var trustedSignatures: List<String>

    private val binder = object : TokenExchangeInterface.TokenExchangeStub() {
        override fun exchangeToken(): TokenExchangeDto? {
            if (!isTrusted(Binder.getCallingUid())) throw SecurityException("Caller is not trusted")
            val token = basicUserManager.getAccessToken() ?: return null
            val profile = basicUserManager.getUserProfile() ?: return null
            return TokenExchangeDto(token, profile)
        }

        /** The caller is done with the account; the session here stays as it is. */
        override fun revokeToken() {
            if (!isTrusted(Binder.getCallingUid())) throw SecurityException("Caller is not trusted")
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    @Suppress("DEPRECATION")
    private fun isTrusted(uid: Int): Boolean {
        val packages = packageManager.getPackagesForUid(uid) ?: return false
        return packages.any { name ->
            val signatures = try {
                packageManager.getPackageInfo(name, PackageManager.GET_SIGNATURES).signatures
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            signatures.orEmpty().any { signature ->
                val digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
                digest.joinToString("") { "%02x".format(it) } in trustedSignatures.map { it.lowercase().replace(":", "") }
            }
        }
    }
}
