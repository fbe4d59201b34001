package eu.alvizo.authorization.model

/**
 * Where the sister app's token service lives: the service's intent action and the app's package.
 */
class TokenConnectionData(val tokenService: String, val appPackage: String)
