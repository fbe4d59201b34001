/*
 * Four connectivity flags; as a data class, its equality compares all four.
 */
package app.network2

data class NetworkState internal constructor(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
