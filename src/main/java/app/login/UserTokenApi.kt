/*
 * Retrofit endpoint that posts the given fields, form-encoded, to token and emits the parsed
 * UserTokenDto.
 */
package app.login

import com.fendelio.s.eltelio.user.login.rest.model.UserTokenDto
import io.reactivex.Observable as p_2
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserTokenApi {

    @POST("token")
    @FormUrlEncoded
    fun requestToken(@FieldMap params: Map<String, String>): p_2<UserTokenDto>

}
