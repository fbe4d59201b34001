/*
 * Filters bans on ban.tonnageAxis, which getTonnage hands to the threshold check in TonnageFilter.
 * Parceling writes only the threshold as one double, and Creator reads that double back into a new
 * filter, so both sides must keep the same single field.
 */
package com.fendelio.s.eltelio.bans.filter.model.tonnage

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban

class TonnageAxisFilter(override val tonnage: Double) : TonnageFilter(tonnage) {
    override fun getTonnage(ban: Ban) = ban.tonnageAxis

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(tonnage)
    }

    class Creator : Parcelable.Creator<TonnageAxisFilter> {
        override fun createFromParcel(parcel: Parcel): TonnageAxisFilter {
            return TonnageAxisFilter(parcel.readDouble())
        }

        override fun newArray(size: Int): Array<TonnageAxisFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TonnageAxisFilter> = Creator()
    }
}
