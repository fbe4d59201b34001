package app.calendar

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A range of days handed to and back from the calendar: its first day and the index of its last
 * day, so a range of 7 days has lastIndex 6.
 */
data class CalendarState(@JvmField val startDate: Date, @JvmField val lastIndex: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startDate)
        out.writeInt(lastIndex)
    }

    companion object CREATOR : Parcelable.Creator<CalendarState> {
        override fun createFromParcel(parcel: Parcel) =
            CalendarState(parcel.readSerializable() as Date, parcel.readInt())

        override fun newArray(size: Int): Array<CalendarState?> = arrayOfNulls(size)
    }
}
