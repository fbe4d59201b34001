package eu.alvizo.authorization.user.model

import android.os.Parcel

/**
 * The account shared between the maker's apps: id, name, e-mail and avatar addresses. It travels
 * inside TokenExchangeDto over AIDL, written and read in constructor order.
 */
open class BasicUserProfile(
    val id: Long,
    val userName: String,
    val email: String,
    val avatarOriginalUrl: String,
    val avatarThumbnailUrl: String
) {
    val userId: Long get() = id

    fun writeToParcel(dest: Parcel) {
        dest.writeLong(id)
        dest.writeString(userName)
        dest.writeString(email)
        dest.writeString(avatarOriginalUrl)
        dest.writeString(avatarThumbnailUrl)
    }

    override fun equals(other: Any?): Boolean =
        other is BasicUserProfile && id == other.id && userName == other.userName && email == other.email &&
            avatarOriginalUrl == other.avatarOriginalUrl && avatarThumbnailUrl == other.avatarThumbnailUrl

    override fun hashCode(): Int = listOf(id, userName, email, avatarOriginalUrl, avatarThumbnailUrl).hashCode()

    companion object {
        fun readFromParcel(source: Parcel) = BasicUserProfile(
            source.readLong(), source.readString() ?: "", source.readString() ?: "",
            source.readString() ?: "", source.readString() ?: ""
        )
    }
}
