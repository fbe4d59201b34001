package auth.token

import com.fendelio.s.eltelio.common.rest.model.TokenDto

import gf.d_2
import gf.e_2
import gf.o_2

import ja.p_2

interface TokenApi {
  @e_2
  @o_2("token")
  fun requestToken(@d_2 any: Map<String?, String?>): p_2<TokenDto>
}
