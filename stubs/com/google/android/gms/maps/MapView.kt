// Stand-in for Google Maps' MapView, GoogleMap and their camera and shape handles (play-services-maps is
// served, but it draws nothing without Google Play services, which this host has not). getMapAsync
// answers at once with a map that keeps what the code adds (polylines, polygons, camera, map type);
// the view is a plain placeholder. The served option and value classes (LatLng, LatLngBounds,
// PolylineOptions, PolygonOptions, CameraPosition) are used as they are.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.min

open class MapView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        setBackgroundColor(Color.rgb(0xDD, 0xE6, 0xD5))
    }

    private val map by lazy { GoogleMap(this) }

    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)

    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
    fun onLowMemory() {}
    fun onSaveInstanceState(outState: Bundle) {}
}

class GoogleMap internal constructor(private val view: MapView) {
    var mapType = MAP_TYPE_NORMAL
    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    val polygons = mutableListOf<Polygon>()
    val polylines = mutableListOf<Polyline>()

    fun addPolygon(options: PolygonOptions) = Polygon(options, polygons).also { polygons.add(it) }

    fun addPolyline(options: PolylineOptions) = Polyline(options, polylines).also { polylines.add(it) }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.positionFor(view.width, view.height, cameraPosition)
    }

    /** The placeholder is loaded once it is laid out. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        if (callback != null) view.post { callback.onMapLoaded() }
    }

    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    companion object {
        const val MAP_TYPE_NONE = 0
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
        const val MAP_TYPE_HYBRID = 4
    }
}

class UiSettings {
    var isZoomControlsEnabled = false
    var isMapToolbarEnabled = true
}

class CameraUpdate internal constructor(internal val positionFor: (width: Int, height: Int, current: CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    /** Centres the bounds and zooms so that they fill the map less the padding; the map must have a size. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { width, height, current ->
        check(width > 0 && height > 0) {
            "Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most likely, layout has not yet occured for the map view."
        }
        val center = bounds.center
        val lngSpan = ((bounds.northeast.longitude - bounds.southwest.longitude + 360) % 360).coerceAtLeast(1e-6)
        val latSpan = (bounds.northeast.latitude - bounds.southwest.latitude).coerceAtLeast(1e-6) / cos(Math.toRadians(center.latitude))
        val usable = min(width, height) - 2 * padding
        val zoom = ln(usable.coerceAtLeast(1) * 360.0 / 256 / maxOf(lngSpan, latSpan)) / ln(2.0)
        CameraPosition(center, zoom.toFloat().coerceIn(2f, 21f), current.tilt, current.bearing)
    }
}
