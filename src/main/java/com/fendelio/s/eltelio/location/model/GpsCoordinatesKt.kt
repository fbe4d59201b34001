/*
 * Converts GpsCoordinates into the Google Maps LatLng type for map use.
 */
@file:JvmName("GpsCoordinatesKt")

package com.fendelio.s.eltelio.location.model

import com.google.android.gms.maps.model.LatLng

fun GpsCoordinates.toLatLng(): LatLng = LatLng(latitude, longitude)
