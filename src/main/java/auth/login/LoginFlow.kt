/*
 * Decides where the user goes after a token exchange. The exchanger reports to callback. A null
 * result or an error falls back to routeNext. A real result is compared with the signed-in profile
 * to log in fresh, ask before switching accounts, or just open the main screen. A result for a
 * different user is parked in pendingToken while the view asks for confirmation.
 */
package auth.login

import android.content.Context
import auth.exchange.ExchangeCallback
import auth.exchange.TokenExchanger
import com.google.android.gms.auth.api.accounttransfer.a_2
import eu.alvizo.authorization.model.TokenExchangeDto
import auth.AuthRepository

class LoginFlow(
    val context: Context,
    @JvmField val view: ExchangeView,
    val session: AuthRepository,
    @JvmField val accountStore: AccountChoiceMarker,
    val exchanger: TokenExchanger,
    val clientId: String,
) {

    @JvmField var pendingToken: TokenExchangeDto? = null

    fun routeNext() {
        // Only a user with neither a live session nor an earlier account is sent to the account
        // chooser; everyone else opens the main screen.
        if (!session.isSignedIn && !session.hasPreviousAccount()) {
            view.showAccountChooser()
        } else {
            view.openMainScreen()
        }
    }

    fun completeLogin(dto: TokenExchangeDto) {
        accountStore.markChoiceSeen()
        a_2.v(accountStore.store.prefs, "auto_login", true)
        // Clearing before saving makes the exchanged token and profile replace whatever session
        // existed.
        session.clearSession()
        session.saveSession(dto.token, dto.userProfile)
    }

    val callback = object : ExchangeCallback {
        override fun onSuccess(dto: TokenExchangeDto?) {
            if (dto == null) {
                routeNext()
            } else {
                val current = session.currentProfile()
                when {
                    current == null -> {
                        // Read before completeLogin, since saving the new session could change
                        // what hasPreviousAccount reports.
                        val hadPrevious = session.hasPreviousAccount()
                        completeLogin(dto)
                        if (hadPrevious) view.showAutoLoginPrompt()
                        else { view.showRegistration(); view.showSignIn() }
                    }
                    current.userId != dto.userProfile.userId -> {
                        pendingToken = dto
                        view.confirmAccountSwitch(current.userName, dto.userProfile.userName)
                    }
                    else -> {
                        accountStore.markChoiceSeen()
                        a_2.v(accountStore.store.prefs, "auto_login", true)
                        view.openMainScreen()
                    }
                }
            }
            // Runs after every successful callback, including the null and switch-pending cases;
            // the error path never calls it.
            exchanger.onDone()
        }
        override fun onError(e: Exception?) {
            e?.let(view::showError)
            routeNext()
        }
    }
}
