/*
 * Actions the suggestion list can trigger: pick a suggestion or use the current location.
 */
package com.fendelio.eltelio.roads.autocomplete

import com.fendelio.s.eltelio.location.model.Suggestion

internal interface PlaceAutocompleteActions {
	fun selectSuggestion(suggestion: Suggestion)
	fun useCurrentLocation()
}
