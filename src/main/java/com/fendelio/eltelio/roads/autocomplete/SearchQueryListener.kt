package com.fendelio.eltelio.roads.autocomplete

import androidx.appcompat.widget.SearchView

internal class SearchQueryListener(private val activity: PlaceAutocompleteActivity) : SearchView.OnQueryTextListener {

	/**
	 * Returning false leaves submit handling to SearchView.
	 */
	override fun onQueryTextSubmit(query: String?): Boolean = false

	override fun onQueryTextChange(newText: String?): Boolean {
		if (newText != null) {
			with(activity.autocompleteViewModel) {
				// Skips text equal to the stored query, such as the query restored on start.
				if (newText != query) {
					// The stream answers queries under 3 characters only after its delay, so stale
					// results are cleared here directly.
					if (newText.length < 3) updateSuggestions(emptyList())
					query = newText
					querySubject.onNext(newText)
				}
			}
		}
		return true
	}
}
