/*
 * Retrofit call that POSTs a form-encoded field map to "token"; the TokenDto arrives through an
 * RxJava Observable.
 */
package auth.token

import com.fendelio.s.eltelio.common.rest.model.TokenDto

import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2

import io.reactivex.Observable as p_2

interface TokenApi {
  @e_2
  @o_2("token")
  fun requestToken(@d_2 body: Map<String, String>): p_2<TokenDto>
}
