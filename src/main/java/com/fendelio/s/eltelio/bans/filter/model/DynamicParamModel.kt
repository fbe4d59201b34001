/*
 * Holds one selectable option (a code, two Int values and a mutable selection flag) and writes
 * them to a Parcel in a fixed order.
 */
package com.fendelio.s.eltelio.bans.filter.model

import android.os.Parcel
import android.os.Parcelable

data class DynamicParamModel(val code: String, val image: Int, val desc: Int, var isSelected: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(code)
            this.writeInt(image)
            this.writeInt(desc)
            // The flag is stored as 1 or 0, and any non-zero value is read back as true.
            this.writeInt(if (isSelected) 1 else 0)
        }
    }

    /**
     * Fields must be read in the same order they were written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    companion object CREATOR : Parcelable.Creator<DynamicParamModel> {
        override fun createFromParcel(parcel: Parcel) = DynamicParamModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DynamicParamModel>(size)
    }
}
