/*
 * Wraps one Moshi instance; UserStorage uses it for profile JSON.
 */
package app.user

import com.squareup.moshi.Moshi

class MoshiHolder(
	val moshi: Moshi
)
