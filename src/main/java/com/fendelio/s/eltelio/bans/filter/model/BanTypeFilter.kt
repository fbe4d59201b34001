/*
 * Keeps a ban only if its type is among the selected types, and writes the selection to a Parcel
 * as a count followed by enum names.
 */
package com.fendelio.s.eltelio.bans.filter.model

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.model.BanType

data class BanTypeFilter(val type: List<BanType>) : Filter, Parcelable {

    /**
     * An empty list means no restriction, so every ban passes.
     */
    override fun filter(ban: Ban) = type.isEmpty() || type.contains(ban.type)

    constructor(parcel: Parcel) : this(ArrayList<BanType>().apply {
        // Reads the count, then that many names; valueOf throws on a name that is not in BanType.
        repeat(parcel.readInt()) { this.add(BanType.valueOf(parcel.readString()!!)) }
    })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type.size)
        type.forEach { out.writeString(it.name) }
    }

    companion object CREATOR : Parcelable.Creator<BanTypeFilter> {
        override fun createFromParcel(parcel: Parcel) = BanTypeFilter(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BanTypeFilter>(size)
    }
}
