package com.fendelio.s.eltelio.exchange.authorization

import auth.AuthRepository
import eu.alvizo.authorization.TokenService
import ia.c_2

class BansForTrucksTokenService : TokenService() {

    /**
     * Both fields are assigned by c_2.c0 in onCreate; reading them earlier throws.
     */
    override lateinit var basicUserManager: AuthRepository

    override lateinit var trustedSignatures: List<String>

    override fun onCreate() {
        // Injects the dependencies before the base service starts
        c_2.c0(this)
        super.onCreate()
    }
}
