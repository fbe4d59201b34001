package com.fendelio.eltelio.roads.autocomplete

import androidx.appcompat.widget.SearchView

internal class SearchViewCloseListener(private val activity: PlaceAutocompleteActivity) : SearchView.OnCloseListener {

	/**
	 * Closing the search field leaves the picker without a place.
	 */
	override fun onClose(): Boolean {
		activity.closeWithAnimation()
		return true
	}
}
