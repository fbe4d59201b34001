/*
 * Holds a computed route (the countries crossed, a list of ban values, distance, departure and
 * arrival times and travel time) and makes it Parcelable by hand. writeToParcel writes each list
 * as its size followed by its elements, then the scalar fields, and Creator.createFromParcel reads
 * them back in exactly that order, so the two must always be changed together. Countries and
 * date-times are written with Java serialization.
 */
package com.fendelio.s.eltelio.roads.model

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.countries.model.Country
import org.threeten.bp.LocalDateTime
import java.io.Serializable

data class Route(
    val countries: List<Country>,
    val bans: List<Long>,
    val distance: Long,
    val departure: LocalDateTime,
    val arrival: LocalDateTime,
    val travelTime: Long,
) : Parcelable {

    val bansCount: Int get() = bans.size

    val countriesCount: Int get() = countries.size

    val departureTime: LocalDateTime get() = departure

    val arrivalTime: LocalDateTime get() = arrival

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(countries.size)
        countries.forEach { out.writeSerializable(it) }
        out.writeInt(bans.size)
        bans.forEach { out.writeLong(it) }
        out.writeLong(distance)
        out.writeSerializable(departure)
        out.writeSerializable(arrival)
        out.writeLong(travelTime)
    }

    class Creator : Parcelable.Creator<Route> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Route {
            // The size written first tells how many serializable reads follow, so a zero size
            // gives an empty list.
            val countriesSize = parcel.readInt()
            val countries = mutableListOf<Serializable?>()
            (0 until countriesSize).forEach { _ ->
                countries.add(parcel.readSerializable())
            }
            val bansSize = parcel.readInt()
            val bans = mutableListOf<Long>()
            (0 until bansSize).forEach { _ ->
                bans.add(parcel.readLong())
            }
            // Kotlin evaluates arguments left to right, so distance, departure, arrival and travel
            // time are read in the same order writeToParcel wrote them.
            return Route(
                countries as List<Country>,
                bans,
                parcel.readLong(),
                parcel.readSerializable() as LocalDateTime,
                parcel.readSerializable() as LocalDateTime,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Route?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Route> = Creator()

        // Empty route used for ads
        val EMPTY_FOR_ADS = Route(emptyList(), emptyList(), 0, LocalDateTime.MIN, LocalDateTime.MIN, 0)
    }

}
