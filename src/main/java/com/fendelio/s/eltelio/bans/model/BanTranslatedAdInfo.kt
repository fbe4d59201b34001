/*
 * Carries a ban's translated tonnages, texts, ADR and temperature data, plus a list of ids, across
 * Android parcels. writeToParcel writes the fields in a fixed order, and createFromParcel reads
 * them back in exactly that order, so adding or reordering a field means changing both. Tonnage,
 * Adr and Temperature travel as serializables, the texts as parcel strings, and the ids as a count
 * followed by each value.
 */
package com.fendelio.s.eltelio.bans.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Translated additional information of a ban, together with a list of ids.
 */
data class BanTranslatedAdInfo(
    var tonnageGvm: Tonnage? = null,
    var tonnageTrailer: Tonnage? = null,
    var tonnageAxis: Tonnage? = null,
    var additionalInformation: String? = "",
    var holidayName: String = "",
    var roads: String = "",
    var adr: Adr? = null,
    var temperature: Temperature? = null,
    var ids: ArrayList<Long> = arrayListOf(),
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(tonnageGvm)
        dest.writeSerializable(tonnageTrailer)
        dest.writeSerializable(tonnageAxis)
        // additionalInformation may be null, and readString hands that null back unchanged.
        dest.writeString(additionalInformation)
        dest.writeString(holidayName)
        dest.writeString(roads)
        dest.writeSerializable(adr)
        dest.writeSerializable(temperature)
        // Three ids are written as 3, then three longs; createFromParcel reads the count and loops
        // that many times.
        dest.writeInt(ids.size)
        ids.forEach {
            dest.writeLong(it)
        }
    }

    companion object CREATOR : Parcelable.Creator<BanTranslatedAdInfo> {
        override fun createFromParcel(parcel: Parcel): BanTranslatedAdInfo {
            val tonnageGvm = parcel.readSerializable() as Tonnage?
            val tonnageTrailer = parcel.readSerializable() as Tonnage?
            val tonnageAxis = parcel.readSerializable() as Tonnage?
            val additionalInformation = parcel.readString()
            // holidayName and roads are non-null when written, so these !! hold for parcels
            // produced by writeToParcel.
            val holidayName = parcel.readString()!!
            val roads = parcel.readString()!!
            val adr = parcel.readSerializable() as Adr?
            val temperature = parcel.readSerializable() as Temperature?
            val idsSize = parcel.readInt()
            val ids = ArrayList<Long>(idsSize)
            for (i in 0 until idsSize) {
                ids.add(parcel.readLong())
            }
            return BanTranslatedAdInfo(tonnageGvm, tonnageTrailer, tonnageAxis, additionalInformation,
                holidayName, roads, adr, temperature, ids)
        }

        override fun newArray(size: Int): Array<BanTranslatedAdInfo?> {
            return arrayOfNulls(size)
        }
    }
}
