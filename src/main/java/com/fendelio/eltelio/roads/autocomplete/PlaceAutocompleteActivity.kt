/*
 * Hosts the place search screen. A search view sends typed text to the view model through a query
 * listener, and the suggestion adapter is given the view model. The view model calls back into
 * this activity through the view interface. A chosen place leaves as an OK result before the
 * screen closes with a slide animation. Location permission has three paths: a direct request, an
 * explanatory confirm dialog, or a message dialog after a lasting denial. Which dialogs were
 * showing is saved across recreation and acted on again in onViewModelReady.
 */
package com.fendelio.eltelio.roads.autocomplete

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fendelio.s.eltelio.R
import com.app.eltelio.common.activity.ViewModelActivity
import app.databinding.ActivityPlaceAutocompleteBinding
import com.fendelio.s.eltelio.location.model.Place
import com.fendelio.s.eltelio.location.model.Suggestion
import com.google.android.material.snackbar.Snackbar
import app.core.ConfirmDialogs.createConfirmDialog
import app.core.ConfirmDialogs.createMessageDialog
import com.fendelio.s.eltelio.roads.autocomplete.SuggestionAdapter
import javax.inject.Inject
import permissions.dispatcher.PermissionUtils
import core.LiveState
import app.functions.ViewUtils.locationPermissions as LOCATION_PERMISSIONS

internal class PlaceAutocompleteActivity : ViewModelActivity(), PlaceAutocompleteView {

	lateinit var autocompleteViewModel: PlaceAutocompleteViewModel
		@Inject set

	lateinit var binding: ActivityPlaceAutocompleteBinding

	private lateinit var adapter: SuggestionAdapter

	/**
	 * Both dialogs are kept so onDestroy can dismiss them and onSaveInstanceState can record
	 * whether they are showing.
	 */
	private var rationaleDialog: Dialog? = null
	private var neverAskDialog: Dialog? = null

	/**
	 * Reading this property closes the screen with the slide animation and reports the back press
	 * as handled.
	 */
	override val consumesBackPress get() = true.also { closeWithAnimation() }

	@Suppress("UNCHECKED_CAST")
	override fun <T : Parcelable> createViewModel(): LiveState<T> = autocompleteViewModel as LiveState<T>

	override fun onViewModelReady(savedInstanceState: Bundle?) {
		binding = (DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_autocomplete) as ActivityPlaceAutocompleteBinding).apply {
			viewModel = autocompleteViewModel
		}

		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setHomeButtonEnabled(true)

		binding.searchView.apply {
			// Restores the view model's query into the field without submitting it.
			setQuery(autocompleteViewModel.query, false)
			isIconified = false
			setOnCloseListener(SearchViewCloseListener(activity = this@PlaceAutocompleteActivity))

			(findViewById<View>(R.id.search_edit_frame).layoutParams as ViewGroup.MarginLayoutParams)
				.leftMargin = 0

			setOnQueryTextListener(SearchQueryListener(activity = this@PlaceAutocompleteActivity))
		}

		adapter = SuggestionAdapter(autocompleteViewModel, autocompleteViewModel.allowCurrentLocation)
		binding.placesList.adapter = adapter
		binding.placesList.setOnTouchListener(HideKeyboardOnTouchListener(this))

		// After recreation a rationale dialog is not rebuilt; the location request is made again
		// instead. A settings message dialog that was showing is rebuilt.
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("rationale_dialog_showing", false))
				requestCurrentLocation()

			if (savedInstanceState.getBoolean("never_ask_dialog_showing", false))
				neverAskDialog = createMessageDialog(this, R.string.rationale_gps_settings)
		}
	}

	/**
	 * Every location attempt goes through the view model, which calls requestLocationPermission
	 * back when location is not allowed.
	 */
	fun requestCurrentLocation() = autocompleteViewModel.useCurrentLocation()

	fun closeWithAnimation() {
		finish()
		overridePendingTransition(R.anim.slide_down_from_top, R.anim.slide_down)
	}

	override fun requestLocationPermission() {
		val permissions = LOCATION_PERMISSIONS
		// If permission is already granted, the location is fetched. If it was denied before and
		// can be explained, a confirm dialog is shown whose proceed asks the system again.
		// Otherwise the system is asked directly, and the answer arrives in
		// onRequestPermissionsResult.
		when {
			PermissionUtils.hasSelfPermissions(this, *permissions) -> requestCurrentLocation()
			PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions) -> createConfirmDialog(
				this,
				R.string.rationale_gps,
				PlaceAutocompleteActivityCurrentLocationPermissionRequest(this)
			).let { rationaleDialog = it }
			else -> ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION_CURRENT_LOCATION)
		}
	}

	override fun showSuggestions(places: List<Suggestion>) {
		// Replaces the whole list and redraws every row.
		adapter.suggestions = places
		adapter.notifyDataSetChanged()
	}

	override fun showError(@StringRes messageId: Int) {
		Snackbar.make(binding.root, binding.root.resources.getText(messageId), Snackbar.LENGTH_SHORT).show()
	}

	override fun finishWithPlace(place: Place) {
		val data = Intent()
		// The caller reads the chosen place from the PLACE extra.
		data.putExtra("PLACE", place)

		setResult(Activity.RESULT_OK, data)

		closeWithAnimation()
	}

	public override fun onDestroy() {
		super.onDestroy()

		// Dismissing here keeps the dialogs from outliving the activity's window.
		rationaleDialog?.dismiss()
		neverAskDialog?.dismiss()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> {
				closeWithAnimation()
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {
			// This case also receives the request made from the confirm dialog, which uses the
			// same code 0. If all permissions are granted, the location is fetched. A denial with
			// no rationale to show means further prompts are turned off, so a settings message is
			// shown. A denial where a rationale would show does nothing.
			REQUEST_PERMISSION_CURRENT_LOCATION -> when {
				PermissionUtils.verifyPermissions(*grantResults) ->
					requestCurrentLocation()
				!PermissionUtils.shouldShowRequestPermissionRationale(this, *LOCATION_PERMISSIONS) ->
					createMessageDialog(this, R.string.rationale_gps_settings).let { neverAskDialog = it }
			}
		}
	}

	public override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		// Keys are written only for dialogs that were created; a missing key reads as false on
		// restore.
		rationaleDialog?.let { outState.putBoolean("rationale_dialog_showing", it.isShowing) }
		neverAskDialog?.let { outState.putBoolean("never_ask_dialog_showing", it.isShowing) }
	}

	companion object {
		/**
		 * Must match the code used by the confirm dialog's permission request so both answers land
		 * in the same branch.
		 */
		const val REQUEST_PERMISSION_CURRENT_LOCATION = 0
	}
}
