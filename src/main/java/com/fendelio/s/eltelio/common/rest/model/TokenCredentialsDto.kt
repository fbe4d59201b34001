package com.fendelio.s.eltelio.common.rest.model

/**
 * The getter builds a new instance on every read, so no instance is shared.
 */
val AppDefaultTokenCredentialsDto: TokenCredentialsDto
    get() = TokenCredentialsDto("client_credentials")
