/*
 * A Parcelable bundle of a ban filter, a start date, a day count and a menu flag. Unless given,
 * the date defaults to the moment of construction, the days to 7 and the flag to true.
 * writeToParcel and CREATOR must handle the fields in the same order.
 */
package app.bans

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.filter.model.Filter
import java.util.Date

data class BansFragmentData @JvmOverloads constructor(
    val filter: Filter,
    val dateFrom: Date = Date(),
    val days: Int = 7,
    val shouldShowMenu: Boolean = true
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(filter, flags)
        out.writeSerializable(dateFrom)
        out.writeInt(days)
        // The Boolean goes over as an int, 1 or 0. Any nonzero value reads back as true.
        out.writeInt(if (shouldShowMenu) 1 else 0)
    }

    companion object CREATOR: Parcelable.Creator<BansFragmentData> {
        /**
         * Reads the fields back in the order they were written. A null filter makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = BansFragmentData(
            parcel.readParcelable(BansFragmentData::class.java.classLoader)!!,
            parcel.readSerializable() as Date,
            parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<BansFragmentData?> = arrayOfNulls(size)
    }
}
