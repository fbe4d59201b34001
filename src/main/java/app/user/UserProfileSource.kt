package app.user

import com.fendelio.s.eltelio.user.model.UserProfile
import io.reactivex.Observable

/**
 * An Rx stream carries no null: a missing profile arrives as an error (401 from the server).
 */
interface UserProfileSource {
	fun observeProfile(): Observable<UserProfile>
}
