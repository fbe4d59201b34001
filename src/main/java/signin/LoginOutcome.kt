package signin

/**
 * The result of a sign-in with a provider: on success the provider's token and the account's
 * e-mail, with the grant type the token server knows the provider by ("google", "facebook").
 */
interface LoginOutcome {
    val isSuccess: Boolean
    val isCancelled: Boolean
    val email: String?
    val grantType: String
    val token: String?
}

/**
 * A Facebook sign-in outcome. Kind 0: cancelled; 1: failed; 2: succeeded with token and e-mail.
 */
class LoginOutcomeImpl @JvmOverloads constructor(
    val kind: Int,
    override val token: String? = null,
    override val email: String? = null,
    override val grantType: String = "facebook"
) : LoginOutcome {
    override val isSuccess: Boolean get() = kind == 2
    override val isCancelled: Boolean get() = kind == 0
}
