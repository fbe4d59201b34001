// Stand-in for Google Play services' fused location client (play-services-location is served, but its
// client needs Google Play services, which this host has not, and the code makes the client from a
// context as older versions allowed). It asks Android's own LocationManager instead and hands fixes to
// the pending intent as the served LocationResult, in the extra the served library uses.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

@SuppressLint("MissingPermission")
class FusedLocationProviderClient(context: Context) {
    private val context = context.applicationContext ?: context
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val main = Handler(Looper.getMainLooper())

    /** The newest fix any provider holds, or null; throws SecurityException without permission, as the served client does. */
    val lastLocation: Task<Location?>
        get() = Tasks.forResult(locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time })

    fun requestLocationUpdates(request: LocationRequest, callbackIntent: PendingIntent): Task<Void> {
        removeLocationUpdates(callbackIntent)
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .firstOrNull { locationManager.isProviderEnabled(it) } ?: LocationManager.PASSIVE_PROVIDER
        val listener = IntentListener(callbackIntent, request.maxUpdates)
        listeners[callbackIntent] = listener
        locationManager.requestLocationUpdates(provider, request.intervalMillis, request.minUpdateDistanceMeters, listener, Looper.getMainLooper())
        if (request.durationMillis != Long.MAX_VALUE) main.postDelayed({ removeLocationUpdates(callbackIntent) }, request.durationMillis)
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callbackIntent: PendingIntent): Task<Void> {
        listeners.remove(callbackIntent)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private inner class IntentListener(val callbackIntent: PendingIntent, var updatesLeft: Int) : LocationListener {
        override fun onLocationChanged(location: Location) {
            val fillIn = Intent().putExtra(EXTRA_LOCATION_RESULT, LocationResult.create(listOf(location)))
            try {
                callbackIntent.send(context, 0, fillIn)
            } catch (e: PendingIntent.CanceledException) {
                removeLocationUpdates(callbackIntent)
            }
            if (--updatesLeft <= 0) removeLocationUpdates(callbackIntent)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: android.os.Bundle?) {}
    }

    companion object {
        private const val EXTRA_LOCATION_RESULT = "com.google.android.gms.location.EXTRA_LOCATION_RESULT"
        private val listeners = HashMap<PendingIntent, LocationListener>()
    }
}
