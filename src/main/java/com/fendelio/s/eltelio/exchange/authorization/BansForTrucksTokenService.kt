/*
 * Token service whose repository and trusted signatures are injected in onCreate before the base
 * class starts.
 */
package com.fendelio.s.eltelio.exchange.authorization

import auth.AuthRepository
import eu.alvizo.authorization.TokenService
import injection.AppInjector

class BansForTrucksTokenService : TokenService() {

    /**
     * Lateinit: reading before injection throws.
     */
    override lateinit var basicUserManager: AuthRepository

    override lateinit var trustedSignatures: List<String>

    override fun onCreate() {
        // Injects the dependencies before the base service starts
        AppInjector.inject(this)
        super.onCreate()
    }
}
