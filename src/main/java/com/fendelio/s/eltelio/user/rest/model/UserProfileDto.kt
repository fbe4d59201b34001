/*
 * Profile payload whose email and avatar URLs default to empty strings.
 */
package com.fendelio.s.eltelio.user.rest.model

data class UserProfileDto(
    val id: Long,
    val userName: String,
    val email: String = "",
    val avatarOriginalUrl: String = "",
    val avatarThumbnailUrl: String = ""
)
