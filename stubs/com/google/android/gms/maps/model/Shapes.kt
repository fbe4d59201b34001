// Stand-in for Google Maps' shape handles (see com.google.android.gms.maps.MapView): a polygon or a
// polyline kept on the stand-in map with its points and colours.
package com.google.android.gms.maps.model

class Polygon internal constructor(options: PolygonOptions, private val owner: MutableList<Polygon>) {
    val points: List<LatLng> = options.points.toList()
    private var fillColor = options.fillColor
    private var strokeColor = options.strokeColor

    fun getFillColor() = fillColor
    fun setFillColor(color: Int) {
        fillColor = color
    }

    fun getStrokeColor() = strokeColor
    fun setStrokeColor(color: Int) {
        strokeColor = color
    }

    fun remove() {
        owner.remove(this)
    }
}

class Polyline internal constructor(options: PolylineOptions, private val owner: MutableList<Polyline>) {
    val points: List<LatLng> = options.points.toList()
    private var color = options.color

    fun getColor() = color
    fun setColor(color: Int) {
        this.color = color
    }

    fun remove() {
        owner.remove(this)
    }
}
