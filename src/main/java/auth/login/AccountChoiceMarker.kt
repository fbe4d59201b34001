package auth.login

import com.google.android.gms.auth.api.accounttransfer.a_2

class AccountChoiceMarker(val store: ExchangePrefs) {
    /**
     * LoginFlow calls this both on a new login and when the same account returns.
     */
    fun markChoiceSeen() {
        a_2.v(store.prefs, "seen_account_choice_dialog", true)
    }

    /**
     * Forgets the stored account choice (the whole "exchange" file), as when an account switch is
     * declined.
     */
    fun clear() {
        store.prefs.edit().clear().apply()
    }
}
