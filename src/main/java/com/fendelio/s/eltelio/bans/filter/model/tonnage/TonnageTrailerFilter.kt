/*
 * Filters bans on ban.tonnageTrailer through the threshold check inherited from TonnageFilter.
 * writeToParcel stores only the threshold as one double, and Creator reads that same double to
 * rebuild the filter, so any added field would have to be written and read in the same order.
 */
package com.fendelio.s.eltelio.bans.filter.model.tonnage

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban

class TonnageTrailerFilter(override val tonnage: Double) : TonnageFilter(tonnage) {
    override fun getTonnage(ban: Ban) = ban.tonnageTrailer

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(tonnage)
    }

    class Creator : Parcelable.Creator<TonnageTrailerFilter> {
        override fun createFromParcel(parcel: Parcel): TonnageTrailerFilter {
            return TonnageTrailerFilter(parcel.readDouble())
        }

        override fun newArray(size: Int): Array<TonnageTrailerFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TonnageTrailerFilter> = Creator()
    }
}
