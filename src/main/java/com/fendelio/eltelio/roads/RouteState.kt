/*
 * Carries a route screen's start and end places, the own-location flag and the found routes
 * through an Android Parcel. Writing and reading must use the same field order: a presence flag
 * before each optional place, then the own-location flag, then a route count followed by each
 * route.
 */
package com.fendelio.eltelio.roads

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.location.model.Place
import com.fendelio.s.eltelio.roads.model.Route

data class RouteState(
        val start: Place?,
        val end: Place?,
        val hasOwnLocation: Boolean,
        val routes: List<Route>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 or 1 marker comes before each place, so the reader knows whether place data follows
        // or the value is null.
        if (start == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            start.writeToParcel(out, flags)
        }
        if (end == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            end.writeToParcel(out, flags)
        }
        out.writeInt(if (hasOwnLocation) 1 else 0)
        // Writing the size first lets the reader rebuild exactly that many routes; an empty list
        // writes only 0.
        out.writeInt(routes.size)
        routes.forEach { route -> route.writeToParcel(out, flags) }
    }

    companion object CREATOR : Parcelable.Creator<RouteState> {

        /**
         * Named arguments are evaluated in the order they are written, so the reads match the
         * write order.
         */
        override fun createFromParcel(parcel: Parcel) = RouteState(
                start = if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel),
                end = if (parcel.readInt() == 0) null else Place.CREATOR.createFromParcel(parcel),
                hasOwnLocation = parcel.readInt() != 0,
                routes = (0 until parcel.readInt()).map { Route.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<RouteState?> =
                arrayOfNulls(size)
    }
}
