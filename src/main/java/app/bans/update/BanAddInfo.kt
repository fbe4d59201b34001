/*
 * Holds a ban id paired with an additional id as a value.
 */
package app.bans.update

data class BanAddInfo(val banId: Long, val additionalId: Long)
