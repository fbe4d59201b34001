/*
 * Immutable latitude and longitude pair that can travel in an Android Parcel, written as two
 * doubles in that order.
 */
package com.fendelio.s.eltelio.location.model

import android.os.Parcel
import android.os.Parcelable

data class GpsCoordinates(val latitude: Double, val longitude: Double) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<GpsCoordinates> {
        override fun createFromParcel(parcel: Parcel): GpsCoordinates {
            // Arguments evaluate left to right, so the reads match the write order of latitude
            // then longitude.
            return GpsCoordinates(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<GpsCoordinates?> {
            return arrayOfNulls(size)
        }
    }
}
