/*
 * Filters bans on ban.tonnageGvm, which getTonnage hands to the threshold check in TonnageFilter.
 * The parcel holds just the threshold as one double, and Creator rebuilds the filter from it.
 * CREATOR is a @JvmField so Android finds it as a static field.
 */
package com.fendelio.s.eltelio.bans.filter.model.tonnage

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban

class TonnageGvmFilter(override val tonnage: Double) : TonnageFilter(tonnage) {
    override fun getTonnage(ban: Ban) = ban.tonnageGvm

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(tonnage)
    }

    class Creator : Parcelable.Creator<TonnageGvmFilter> {
        override fun createFromParcel(parcel: Parcel): TonnageGvmFilter {
            return TonnageGvmFilter(parcel.readDouble())
        }

        override fun newArray(size: Int): Array<TonnageGvmFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TonnageGvmFilter> = Creator()
    }
}
