/*
 * Loads the bans for a route once, groups them into one row per country and pushes those rows to
 * the view. The LiveState lifecycle calls replay the rows on start. They also save and restore
 * which countries are expanded, keyed by country code, through a small Parcelable state.
 */
package com.fendelio.s.eltelio.roads.details

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import core.LiveState
import core.ShareManager
import com.fendelio.eltelio.roads.RouteRepository
import com.fendelio.s.eltelio.roads.model.Route
import io.reactivex.disposables.Disposable
import logging.ErrorLogger
import routes.BanRouteItem
import routes.RouteDetailsView

class RouteDetailsViewModel(route: Route,
                            routeRepository: RouteRepository,
                            internal val navigator: ShareManager,
                            private val view: RouteDetailsView) : BaseObservable(), LiveState<RouteDetailsViewModel.RouteDetailsState> {

    private var disposable: Disposable? = null
    private var items: List<BanRouteItem>? = null

    /**
     * Subscribes at construction. Until the first result arrives, items stays null, so onStart and
     * restoreState do nothing and saveState returns null.
     */
    init {
        disposable = routeRepository.getBans(route.bans, route.departure, route.arrival)
                .subscribe({ bans ->
                    items = route.countries.map { country ->
                        BanRouteItem(false, country, bans.filter { ban -> ban.country == country })
                    }
                    // Calling onStart here delivers rows that arrive after the screen has already
                    // started.
                    onStart()
                }, { error -> ErrorLogger.log(error) })
    }

    override fun onStart() {
        items?.let {
            view.showRoutes(it)
        }
    }

    override fun onStop() {}

    override fun saveState(): RouteDetailsState? {
        return items?.let {
            // If two rows share a country code, the later row's flag wins.
            RouteDetailsState(it.associate { item -> Pair(item.country.code, item.isExpand) })
        }
    }

    override fun restoreState(data: RouteDetailsState) {
        data.expandState.forEach { (code, isExpand) ->
            items?.filter { routeItem -> routeItem.country.code == code }
                    ?.filter { routeItem -> routeItem.isExpand != isExpand }
                    ?.forEach { routeItem -> routeItem.change() }
        }
    }

    protected fun finalize() {
        // Releases the subscription when the object is garbage-collected, not at onStop.
        disposable?.dispose()
    }

    class RouteDetailsState(internal val expandState: Map<String, Boolean>) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RouteDetailsState) return false

            if (expandState != other.expandState) return false

            return true
        }

        override fun hashCode(): Int {
            return expandState.hashCode()
        }

        override fun toString(): String {
            return "RouteDetailsState(expandState=$expandState)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the count, then each code with its flag as 1 or 0; createFromParcel reads
            // them back in the same order.
            out.writeInt(expandState.size)
            expandState.forEach { (code, isExpand) ->
                out.writeString(code)
                out.writeInt(if (isExpand) 1 else 0)
            }
        }

        override fun describeContents(): Int { return 0 }

        companion object {

            @JvmField @Suppress("unused")
            val CREATOR: Parcelable.Creator<RouteDetailsState> = RouteDetailsStateCreator()
        }

        private class RouteDetailsStateCreator : Parcelable.Creator<RouteDetailsState> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RouteDetailsState {
                val size = parcel.readInt()
                // LinkedHashMap keeps the written order. readString can yield null keys, hence the
                // nullable key type and the cast.
                val map = LinkedHashMap<String?, Boolean>(size)
                repeat(size) {
                    map[parcel.readString()] = parcel.readInt() != 0
                }
                return RouteDetailsState(map as Map<String, Boolean>)
            }

            override fun newArray(size: Int): Array<RouteDetailsState?> { return Array(size, { null })}
        }
    }
}
