package com.fendelio.s.eltelio.common.rest.model

/**
 * The getter builds a new instance on every read, so no instance is shared.
 */
val AppDefaultTokenCredentialsDto: TokenCredentialsDto
    get() = TokenCredentialsDto("client_credentials")

/**
 * The form fields of a token request: the grant type with the sign-in token, or the user's
 * e-mail/username and password, and whether the user accepted the terms.
 */
data class TokenCredentialsDto(
    val grantType: String,
    var username: String? = null,
    val token: String? = null,
    var email: String? = null,
    val password: String? = null,
    val refreshToken: String? = null,
    var termsAccepted: Boolean = false
) {

    /**
     * The fields as form parameters; fields left null are not sent.
     */
    fun asMap(): Map<String, String> = listOf(
        "grant_type" to grantType,
        "username" to username,
        "token" to token,
        "email" to email,
        "password" to password,
        "refresh_token" to refreshToken,
        "terms_accepted" to termsAccepted.toString()
    ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
