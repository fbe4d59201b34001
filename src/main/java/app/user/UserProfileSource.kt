package app.user

import com.fendelio.s.eltelio.user.model.UserProfile
import io.reactivex.Observable

/**
 * The profile type is nullable, so observers must handle having no profile.
 */
interface UserProfileSource {
	fun observeProfile(): Observable<UserProfile?>
}
