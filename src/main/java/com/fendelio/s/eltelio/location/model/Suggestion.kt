/*
 * Location id and display label pair, parcelled as two strings in that order.
 */
package com.fendelio.s.eltelio.location.model

import android.os.Parcel
import android.os.Parcelable

data class Suggestion(val locationId: String, val label: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(locationId)
        out.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<Suggestion> {
        override fun createFromParcel(parcel: Parcel): Suggestion {
            // Both strings are read in write order, and a null from the parcel throws
            // NullPointerException through the non-null assertion.
            return Suggestion(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Suggestion?> {
            return arrayOfNulls(size)
        }
    }
}
