package com.fendelio.s.eltelio.common.rest.model

import com.squareup.moshi.Json

/**
 * The token service's answer; token is the access token.
 */
data class TokenDto(
    @field:Json(name = "access_token") var token: String?
)
