/*
 * Confirm action for the location rationale dialog. Proceeding asks the system for location
 * permissions with request code 0, which the activity handles in onRequestPermissionsResult.
 * Cancelling does nothing, and a collected activity makes proceed do nothing.
 */
package com.fendelio.eltelio.roads.autocomplete

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import app.functions.ViewUtils.locationPermissions as LOCATION_PERMISSIONS
import java.lang.ref.WeakReference

internal class PlaceAutocompleteActivityCurrentLocationPermissionRequest(target: PlaceAutocompleteActivity) : PermissionRequest {

	private val weakTarget = WeakReference(target)

	override fun proceed() {
		val target = weakTarget.get() ?: return
		ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 0)
	}

	override fun cancel() {}
}
