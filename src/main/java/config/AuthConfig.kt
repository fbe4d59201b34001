package config

/**
 * The app's client credentials for the auth host's Basic header, "client id:secret". The secret
 * is not part of the source; the setting "bans.auth.secret" supplies it where a server needs one.
 */
object AuthConfig {
    const val CLIENT_ID = "com.fendelio.s.eltelio"

    val basicCredentials: String
        get() = CLIENT_ID + ":" + System.getProperty("bans.auth.secret", "")
}
