/*
 * A parcelable pair of a country code and a day, with value equality over both fields. CREATOR
 * rebuilds an instance by reading the same two fields in the order writeToParcel wrote them.
 */
package ui.timerange

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class TimeRangeDatePickerArgs(
        val countryCode: String,
        val day: Date) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters here: createFromParcel reads the string first and the serializable Date
        // second.
        out.writeString(countryCode)
        out.writeSerializable(day)
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is TimeRangeDatePickerArgs) return false

        if (countryCode != other.countryCode) return false
        if (day != other.day) return false

        return true
    }

    override fun hashCode(): Int {
        var result = countryCode.hashCode()
        // Uses the 31-multiplier combination over the same two fields that equals compares, so
        // equal instances hash alike.
        result = 31 * result + day.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeRangeDatePickerFragmentData(countryCode=$countryCode, day=$day)"
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TimeRangeDatePickerArgs> = ArgsCreator()
    }

    class ArgsCreator : Parcelable.Creator<TimeRangeDatePickerArgs> {
        override fun createFromParcel(parcel: Parcel): TimeRangeDatePickerArgs {
            // A null string in the parcel throws at !!, and the serializable that is read must be
            // a Date or the cast fails.
            return TimeRangeDatePickerArgs(parcel.readString()!!, parcel.readSerializable() as Date)
        }

        override fun newArray(size: Int) = arrayOfNulls<TimeRangeDatePickerArgs>(size)
    }
}
