/*
 * Decides whether a ban passes the tonnage filtering by applying only the sub-filters whose
 * tonnage field is set on the ban, and accepting it if any of them accepts. A ban with no tonnage
 * values always passes. The three sub-filters are parcelled in the fixed order GVM, trailer, axis,
 * and the companion creator reads them back in that same order, so both sides must change
 * together.
 */
package com.fendelio.s.eltelio.bans.filter.model.tonnage

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.model.Ban

data class CombinedTonnageFilter(val tonnageGvmFilter: TonnageGvmFilter,
                                 val tonnageTrailerFilter: TonnageTrailerFilter,
                                 val tonnageAxisFilter: TonnageAxisFilter): Filter {
    override fun filter(ban: Ban): Boolean {
        val filters: MutableList<Filter> = mutableListOf()
        if (ban.tonnageGvm != null) {
            filters.add(tonnageGvmFilter)
        }
        if (ban.tonnageTrailer != null) {
            filters.add(tonnageTrailerFilter)
        }
        if (ban.tonnageAxis != null) {
            filters.add(tonnageAxisFilter)
        }
        // With no tonnage set there is nothing to check; without this return, any on the empty
        // list would reject the ban.
        if (filters.isEmpty()) {
            return true
        }
        // For example, a ban with only tonnageGvm set is judged by tonnageGvmFilter alone.
        return filters.any { it.filter(ban) }
    }

    override fun equals(other: Any?): Boolean {
        return other is CombinedTonnageFilter && tonnageGvmFilter == other.tonnageGvmFilter &&
                tonnageTrailerFilter == other.tonnageTrailerFilter &&
                tonnageAxisFilter == other.tonnageAxisFilter
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        tonnageGvmFilter.writeToParcel(dest, flags)
        tonnageTrailerFilter.writeToParcel(dest, flags)
        tonnageAxisFilter.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<CombinedTonnageFilter> {
        override fun createFromParcel(parcel: Parcel): CombinedTonnageFilter {
            return CombinedTonnageFilter(TonnageGvmFilter.CREATOR.createFromParcel(parcel),
                TonnageTrailerFilter.CREATOR.createFromParcel(parcel),
                TonnageAxisFilter.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CombinedTonnageFilter?> {
            return arrayOfNulls(size)
        }
    }
}
