/*
 * A Parcelable snapshot of the picker, holding the visibility flag and the selected date-time. It
 * is written as an int plus an ISO string and read back in the same order.
 */
package app.datetime

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

data class DateTimePickerState(
    val datePickerVisible: Boolean,
    val selectedDateTime: LocalDateTime,
) : Parcelable {
    companion object CREATOR: Parcelable.Creator<DateTimePickerState> {
        /**
         * LocalDateTime.toString drops seconds when they are zero, for example 2020-01-02T03:04.
         * ISO_LOCAL_DATE_TIME treats seconds as optional, so that text still parses.
         */
        override fun createFromParcel(parcel: Parcel) =
            DateTimePickerState(
                parcel.readInt() != 0,
                LocalDateTime.parse(parcel.readString(), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            )

        override fun newArray(size: Int): Array<DateTimePickerState?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // true is written as 1 and false as 0. Reading treats any nonzero value as true.
        out.writeInt(if (datePickerVisible) 1 else 0)
        out.writeString(selectedDateTime.toString())
    }

    override fun describeContents() = 0
}
