package com.fendelio.s.eltelio.user.login.rest.model

import com.squareup.moshi.Json

/**
 * Only token carries Json, and every field can be reassigned after construction.
 */
data class UserTokenDto(
    @field:Json(name = "access_token") var token: String,
    var userId: Long,
    var username: String
)
