/*
 * Narrows bans by engine type, but only for types in BanTypeGroups.cityBanTypes; other bans always
 * pass. A null or empty selection also lets every ban through. In a Parcel, a 0/1 marker records
 * whether the list is null, followed when present by a count and enum names.
 */
package com.fendelio.s.eltelio.bans.filter.model

import android.os.Parcel
import android.os.Parcelable
import app.premium.PremiumState as BanTypeGroups
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.model.EngineType

data class EngineFilter(val engines: List<EngineType>?) : Filter, Parcelable {

    override fun filter(ban: Ban): Boolean {
        // Only ban types in cityBanTypes depend on the engine
        if (!BanTypeGroups.cityBanTypes.contains(ban.type) || engines.isNullOrEmpty()) return true
        val banEngineTypes = ban.engines
        // For example, a ban with engines [A, B] passes a selection of [B]. It also passes when
        // the selection holds NONE, or when the ban lists no engines or lists NONE.
        return engines.contains(EngineType.NONE) ||
                banEngineTypes.isNullOrEmpty() ||
                banEngineTypes.contains(EngineType.NONE) ||
                banEngineTypes.filter { engines.contains(it) }.isNotEmpty()
    }

    /**
     * Gives callers an empty list in place of null.
     */
    val enginesList get() = engines.orEmpty()

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            ArrayList<EngineType>().apply {
                repeat(parcel.readInt()) { this.add(EngineType.valueOf(parcel.readString()!!)) }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (engines == null) out.writeInt(0)
        else {
            out.writeInt(1)
            with(out) {
                this.writeInt(engines.size)
                engines.forEach { this.writeString(it.name) }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<EngineFilter> {
        override fun createFromParcel(parcel: Parcel) = EngineFilter(parcel)
        override fun newArray(size: Int) = arrayOfNulls<EngineFilter>(size)
    }
}
