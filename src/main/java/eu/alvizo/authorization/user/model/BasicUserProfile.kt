package eu.alvizo.authorization.user.model

/**
 * A signed-in user as the accounts service describes them. Profiles are equal when all their
 * fields are.
 */
open class BasicUserProfile(
    id: Long,
    val userName: String,
    val email: String,
    val avatarOriginalUrl: String,
    val avatarThumbnailUrl: String
) {
    val userId: Long = id

    override fun equals(other: Any?): Boolean =
        other is BasicUserProfile && userId == other.userId && userName == other.userName &&
            email == other.email && avatarOriginalUrl == other.avatarOriginalUrl &&
            avatarThumbnailUrl == other.avatarThumbnailUrl

    override fun hashCode(): Int = listOf(userId, userName, email, avatarOriginalUrl, avatarThumbnailUrl).hashCode()
}
