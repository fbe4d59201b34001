/*
 * Combines several filters so that a ban passes only when each one accepts it. The filters are
 * parcelled as a count followed by each nested filter.
 */
package com.fendelio.s.eltelio.bans.filter.model

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban

data class FiltersWrapper(val filters: List<Filter>) : Filter, Parcelable {

    /**
     * An empty list accepts every ban.
     */
    override fun filter(ban: Ban) = filters.isEmpty() || filters.all { it.filter(ban) }

    // Entries are kept exactly as read from the parcel
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(ArrayList<Filter?>().apply {
        repeat(parcel.readInt()) { this.add(parcel.readParcelable<Filter>(FiltersWrapper::class.java.classLoader)) }
    } as List<Filter>)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(filters.size)
        // writeParcelable records each filter's class, so the reading side can rebuild the
        // concrete type with this class's loader.
        filters.forEach { out.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<FiltersWrapper> {
        override fun createFromParcel(parcel: Parcel) = FiltersWrapper(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FiltersWrapper>(size)
    }
}
