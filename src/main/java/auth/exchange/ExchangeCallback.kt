/*
 * Receives the outcome of a token exchange: a result DTO or an error.
 */
package auth.exchange

import eu.alvizo.authorization.model.TokenExchangeDto

interface ExchangeCallback {
    fun onSuccess(dto: TokenExchangeDto?)
    fun onError(e: Exception?)
}
