/*
 * Checks a ban's emission class against the chosen class and parcels the choice by enum name.
 */
package com.fendelio.s.eltelio.bans.filter.model

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.model.EmissionClass
import bantypes.BanTypeGroups

data class EuroEmissionClassFilter(val emissionClass: EmissionClass) : Filter {

    /**
     * Only a city ban whose emission class is set, is not NONE or EVERY, and has an ordinal at or
     * below the chosen class's ordinal yields false; every other ban yields true.
     */
    override fun filter(ban: Ban) = when {
        ban.type !in BanTypeGroups.cityBanTypes -> true
        ban.emissionClass == null -> true
        ban.emissionClass == EmissionClass.NONE -> true
        ban.emissionClass == EmissionClass.EVERY -> true
        ban.emissionClass.ordinal <= emissionClass.ordinal -> false
        else -> true
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(emissionClass.name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EuroEmissionClassFilter> =
            object : Parcelable.Creator<EuroEmissionClassFilter> {

                // The class travels as its name and comes back through valueOf, so a null string
                // or a name with no matching constant throws on read.
                override fun createFromParcel(source: Parcel) = EuroEmissionClassFilter(
                    EmissionClass.valueOf(source.readString()!!)
                )

                override fun newArray(size: Int) = arrayOfNulls<EuroEmissionClassFilter>(size)
            }
    }
}
