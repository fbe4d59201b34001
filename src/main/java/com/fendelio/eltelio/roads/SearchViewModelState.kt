/*
 * Saves the search screen's state in a Parcel: the nested route state, the search date as text,
 * the departure-search flag and the loading flag. createFromParcel reads the fields in exactly the
 * order writeToParcel writes them.
 */
package com.fendelio.eltelio.roads

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

data class SearchViewModelState(
        val routeState: RouteState,
        val searchDate: LocalDateTime,
        val departureSearch: Boolean,
        val loading: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        routeState.writeToParcel(out, flags)
        // toString gives the ISO local form, which ISO_LOCAL_DATE_TIME parses back on read,
        // including times that omit seconds.
        out.writeString(searchDate.toString())
        out.writeInt(if (departureSearch) 1 else 0)
        out.writeInt(if (loading) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SearchViewModelState> {

        /**
         * The route state is read first because it is written first.
         */
        override fun createFromParcel(parcel: Parcel) = SearchViewModelState(
                routeState = RouteState.CREATOR.createFromParcel(parcel),
                searchDate = LocalDateTime.parse(parcel.readString(), DateTimeFormatter.ISO_LOCAL_DATE_TIME),
                departureSearch = parcel.readInt() != 0,
                loading = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SearchViewModelState>(size)
    }
}
