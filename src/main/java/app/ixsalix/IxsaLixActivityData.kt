/*
 * Carries one Ban across a Parcel by handing all writing and reading to the Ban's own parcel code,
 * so this wrapper adds no bytes of its own.
 */
package app.ixsalix

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban

data class IxsaLixActivityData(val primaryBan: Ban): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) =
       primaryBan.writeToParcel(out, flags)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IxsaLixActivityData> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<IxsaLixActivityData> {

        /**
         * Reads back with Ban.CREATOR exactly what writeToParcel wrote; both sides must stay in
         * the same order.
         */
        override fun createFromParcel(parcel: Parcel): IxsaLixActivityData = IxsaLixActivityData(Ban.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<IxsaLixActivityData?> = arrayOfNulls(size)
    }
}
