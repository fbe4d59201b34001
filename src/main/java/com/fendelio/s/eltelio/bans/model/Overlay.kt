/*
 * Parcelable holder of an id, an optional OverlayDataType and an optional path. writeToParcel and
 * createFromParcel must keep the same order: the id, an int flag for type, the type name only when
 * the flag is 1, then the path.
 */
package com.fendelio.s.eltelio.bans.model

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.repository.model.OverlayDataType

data class Overlay(
    var id: Long = 0L,
    var type: OverlayDataType? = OverlayDataType.NONE,
    var path: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        type.let {
            if (it == null) {
                // Flag 0 stands for a null type, so no name is written and the reader returns
                // null.
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Overlay> {
        override fun createFromParcel(parcel: Parcel): Overlay {
            return Overlay(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else OverlayDataType.valueOf(parcel.readString() as String),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Overlay?> {
            return arrayOfNulls(size)
        }
    }

}
