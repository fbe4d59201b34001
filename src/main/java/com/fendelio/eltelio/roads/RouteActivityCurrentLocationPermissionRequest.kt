/*
 * Carries the pending location request behind the rationale dialog; proceed asks the system again
 * with request code 1 if the activity still exists, and cancel does nothing.
 */
package com.fendelio.eltelio.roads

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionRequest

import app.functions.ViewUtils

import java.lang.ref.WeakReference

internal class RouteActivityCurrentLocationPermissionRequest(target: RouteActivity) : PermissionRequest {
    /**
     * A weak reference keeps this request from holding the activity in memory after it is
     * destroyed.
     */
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        val target: RouteActivity = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, ViewUtils.locationPermissions, 1)
    }

    override fun cancel() {
    }
}
