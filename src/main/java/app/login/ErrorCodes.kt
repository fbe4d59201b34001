/*
 * Maps server error identifiers to numeric codes. user_exist and username_conflict share code 1.
 */
package app.login

object ErrorCodes {

    val codes = mapOf(
            "invalid_email" to 4,
            "terms_not_accepted" to 3,
            "invalid_grant" to 5,
            "email_conflict" to 2,
            "user_exist" to 1,
            "username_conflict" to 1,
            "invalid_username" to 7
    )

}
