/*
 * Starts a token exchange that reports its result to an ExchangeCallback, with a separate
 * completion hook.
 */
package auth.exchange

interface TokenExchanger {

    fun exchange(callback: ExchangeCallback)

    fun onDone()
}
