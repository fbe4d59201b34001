/*
 * Callbacks the view model uses to show suggestions or errors, ask for location permission and
 * finish with a chosen place.
 */
package com.fendelio.eltelio.roads.autocomplete

import androidx.annotation.StringRes
import com.fendelio.s.eltelio.location.model.Place
import com.fendelio.s.eltelio.location.model.Suggestion

internal interface PlaceAutocompleteView {
	fun showSuggestions(places: List<Suggestion>)
	fun requestLocationPermission()
	fun showError(@StringRes messageId: Int)
	fun finishWithPlace(place: Place)
}
