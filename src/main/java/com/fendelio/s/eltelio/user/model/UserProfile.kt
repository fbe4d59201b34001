/*
 * Passes null email and avatar URLs to BasicUserProfile as empty strings. The private no-argument
 * constructor yields id 0 and an empty name.
 */
package com.fendelio.s.eltelio.user.model

import eu.alvizo.authorization.user.model.BasicUserProfile

class UserProfile(
    id: Long,
    userName: String,
    email: String? = "",
    avatarOriginalUrl: String? = "",
    avatarThumbnailUrl: String? = ""
) : BasicUserProfile(
    id = id,
    userName = userName,
    email = email ?: "",
    avatarOriginalUrl = avatarOriginalUrl ?: "",
    avatarThumbnailUrl = avatarThumbnailUrl ?: ""
) {

    private constructor() : this(0L, "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact-class match means a UserProfile never equals a plain BasicUserProfile, even with
        // the same fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        return true
    }
}
