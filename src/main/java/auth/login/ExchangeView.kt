/*
 * Screen actions that LoginFlow triggers after a token exchange, including confirming an account
 * switch.
 */
package auth.login

interface ExchangeView {
    fun showAutoLoginPrompt()
    fun showRegistration()
    fun showSignIn()
    fun showAccountChooser()
    fun confirmAccountSwitch(currentName: String, newName: String)
    fun openMainScreen()
    fun showError(e: Exception)
}
