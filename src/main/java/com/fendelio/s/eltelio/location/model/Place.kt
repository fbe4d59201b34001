/*
 * Named location with coordinates and a userLocation flag, parcelled as label, then nested
 * coordinates, then flag.
 */
package com.fendelio.s.eltelio.location.model

import android.os.Parcel
import android.os.Parcelable

data class Place(val label: String, val gpsCoordinates: GpsCoordinates, val userLocation: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        gpsCoordinates.writeToParcel(out, flags)
        // The flag travels as an int, 1 for true and 0 otherwise.
        out.writeInt(if (userLocation) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            // Reads follow write order, with the coordinates read inline from the same parcel; any
            // nonzero int counts as true, and a null label throws.
            return Place(parcel.readString()!!, GpsCoordinates.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }

}
