/*
 * Pairs the map way points of a route with the filter to apply.
 */
package com.fendelio.s.eltelio.roads.model

import com.google.android.gms.maps.model.LatLng

data class RouteRequest(
    val wayPoints: List<LatLng>,
    val filters: RouteFilter
)
