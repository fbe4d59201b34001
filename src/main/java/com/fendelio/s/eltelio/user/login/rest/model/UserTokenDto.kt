package com.fendelio.s.eltelio.user.login.rest.model

import com.squareup.moshi.Json as f_2

/**
 * Only token carries f_2, and every field can be reassigned after construction.
 */
data class UserTokenDto(
    @field:f_2(name = "access_token") var token: String,
    var userId: Long,
    var username: String
)
