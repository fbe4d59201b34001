package user.api

import com.fendelio.s.eltelio.user.rest.model.UserProfileDto

import gf.f_2

import ja.p_2

interface UserProfileApi {
  @f_2("users")
  fun getUserProfile(): p_2<UserProfileDto>
}
