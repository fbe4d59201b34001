/*
 * Retrofit GET on "users", delivering the UserProfileDto through an RxJava Observable.
 */
package user.api

import com.fendelio.s.eltelio.user.rest.model.UserProfileDto

import retrofit2.http.GET as f_2

import io.reactivex.Observable as p_2

interface UserProfileApi {
  @f_2("users")
  fun getUserProfile(): p_2<UserProfileDto>
}
