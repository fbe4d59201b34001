/*
 * Limits bans of one country code and day to those overlapping an hour window, and passes all
 * others. The mutable bounds default to the whole day, and the Date and LocalTime values cross a
 * Parcel as Serializable.
 */
package com.fendelio.s.eltelio.bans.filter.model

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban
import org.threeten.bp.LocalTime
import java.util.Date

data class HoursRangeFilter(
    val countyCode: String, val day: Date,
    var startHour: LocalTime = LocalTime.MIN,
    var endHour: LocalTime = LocalTime.MAX
) : Filter, Parcelable {

    override fun filter(ban: Ban): Boolean {
        // Bans of another country or day are not affected
        if (ban.country.code != countyCode || ban.day.time != day.time) return true
        // Only the hour field counts. With a window of 08:00–18:00, a ban from 6 to 9 passes,
        // while one from 19 to 21 fails because 19 < 18 and 21 <= 18 are both false.
        return (ban.startTimeHour >= startHour.hour || ban.endTimeAsHour >= startHour.hour) &&
                (ban.startTimeHour < endHour.hour || ban.endTimeAsHour <= endHour.hour)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readSerializable() as LocalTime,
        parcel.readSerializable() as LocalTime
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(countyCode)
            writeSerializable(day)
            writeSerializable(startHour)
            writeSerializable(endHour)
        }
    }

    companion object CREATOR : Parcelable.Creator<HoursRangeFilter> {
        override fun createFromParcel(parcel: Parcel) = HoursRangeFilter(parcel)
        override fun newArray(size: Int) = arrayOfNulls<HoursRangeFilter>(size)
    }
}
