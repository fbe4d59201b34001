/*
 * Keeps or drops bans by their adr flag and parcels its single switch as an int.
 */
package com.fendelio.s.eltelio.bans.filter.model

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban

const val ADR_DEFAULT_VALUE = true

data class AdrFilter(val enabled: Boolean) : Filter, Parcelable {

    /**
     * True whenever enabled; when disabled, false only for a ban whose adr value is true, so a
     * null adr passes.
     */
    override fun filter(ban: Ban) = enabled || (ban.adr?.value != true)

    constructor(parcel: Parcel) : this(parcel.readInt() != 0)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AdrFilter> {
        override fun createFromParcel(parcel: Parcel) = AdrFilter(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AdrFilter>(size)
    }
}
