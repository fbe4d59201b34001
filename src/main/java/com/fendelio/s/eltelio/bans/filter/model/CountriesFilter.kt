/*
 * Rejects bans whose country code contains any listed string. Moshi maps the list to
 * banned_countries in JSON, and it crosses a Parcel as a string list.
 */
package com.fendelio.s.eltelio.bans.filter.model

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban
import com.squareup.moshi.Json

data class CountriesFilter(@Json(name = "banned_countries") val bannedCountries: List<String>) : Filter,
    Parcelable {

    override fun filter(ban: Ban): Boolean {
        if (bannedCountries.isNotEmpty()) {
            for (banned in bannedCountries) {
                // Matching uses String.contains, so an entry matches any code that includes it;
                // with ["DE"], a ban coded "DE" is rejected.
                if (ban.country.code.contains(banned))
                    return false
            }
        }
        // An empty list keeps every ban.
        return true
    }

    constructor(parcel: Parcel) : this(parcel.createStringArrayList()!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(bannedCountries)
    }

    companion object CREATOR : Parcelable.Creator<CountriesFilter> {
        override fun createFromParcel(parcel: Parcel) = CountriesFilter(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CountriesFilter>(size)
    }
}
