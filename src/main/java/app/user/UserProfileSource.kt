package app.user

import com.fendelio.s.eltelio.user.model.UserProfile
import reactive.ProfileObservable

/**
 * The profile type is nullable, so observers must handle having no profile.
 */
interface UserProfileSource {
	fun observeProfile(): ProfileObservable<UserProfile?>
}
