package com.fendelio.s.eltelio.user.login

import common.ResourceProvider as BanCalendarBaseBinding

class LoginValidator(val resourceProvider: BanCalendarBaseBinding) {
	/** The texts, under the name the login form's binding reads them by. */
	@JvmField val resources: BanCalendarBaseBinding = resourceProvider

	companion object {
		/**
		 * The limits match suggestUsername: 3 to 30 letters, digits, underscores or hyphens.
		 */
		val usernameRegex = "^[a-zA-Z0-9_-]{3,30}$".toRegex()
		val emailRegex =
			"^[a-zA-Z0-9._%+-]{1,256}+@[a-zA-Z0-9][a-zA-Z0-9.-]{0,64}\\.[a-zA-Z0-9][a-zA-Z0-9-]{0,25}$".toRegex()

		/** The two patterns under the names the login form's binding reads them by. */
		@JvmField val usernamePattern = usernameRegex
		@JvmField val emailPattern = emailRegex
	}
}
