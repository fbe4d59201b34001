package eu.alvizo.authorization.model

import android.os.Parcel
import android.os.Parcelable
import eu.alvizo.authorization.user.model.BasicUserProfile

/**
 * A signed-in account handed from one app to another: its access token and profile.
 */
class TokenExchangeDto(val token: String, val userProfile: BasicUserProfile) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        userProfile.writeToParcel(dest)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TokenExchangeDto> {
            override fun createFromParcel(source: Parcel) =
                TokenExchangeDto(source.readString() ?: "", BasicUserProfile.readFromParcel(source))

            override fun newArray(size: Int) = arrayOfNulls<TokenExchangeDto>(size)
        }
    }
}
