/*
 * Drives the place search. Text pushed into querySubject is debounced and turned into suggestion
 * lookups, a picked suggestion is resolved to coordinates, and the current location is fetched on
 * request. Each outcome reaches the view interface as a suggestion list, an error message, a
 * permission request or a finished place. inProgress is a bindable busy flag set and cleared
 * around each lookup. Query and suggestions survive recreation through AutocompleteState, and the
 * query stream is disposed in onStop and rebuilt in onStart.
 */
package com.fendelio.eltelio.roads.autocomplete

import com.fendelio.s.eltelio.BR
import analytics.AnalyticsLogger
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.location.exception.LocationException
import com.fendelio.s.eltelio.location.model.Place
import com.fendelio.s.eltelio.location.model.Suggestion
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.subjects.PublishSubject
import logging.ErrorLogger
import geo.LocationRepository
import geo.PlacesRepository as SuggestionRepository
import core.LiveState
import extensions.applySchedulers as applyObservableSchedulers
import extensions.applySchedulers
import extensions.bindable
import java.util.concurrent.TimeUnit

internal class PlaceAutocompleteViewModel(
	place: Place?,
	val allowCurrentLocation: Boolean,
	private val suggestionRepository: SuggestionRepository,
	private val view: PlaceAutocompleteView,
	private val locationRepository: LocationRepository
) : BaseObservable(), PlaceAutocompleteActions, LiveState<PlaceAutocompleteViewModel.AutocompleteState> {

	/**
	 * Starts as the given place's label, or empty when no place is given; the search listener
	 * keeps it in step with the field.
	 */
	var query = place?.label ?: ""

	@get:Bindable
	var inProgress: Boolean by bindable(false)
		private set

	/**
	 * Each disposable starts empty, so onStop and the dispose before each new request work before
	 * any request has run.
	 */
	private var locationDisposable: Disposable = EmptyDisposable.INSTANCE
	/**
	 * A PublishSubject holds no value, so text pushed between onStop and onStart is lost.
	 */
	val querySubject: PublishSubject<String> = PublishSubject.create()
	private var queryDisposable: Disposable
	private var suggestionDisposable: Disposable = EmptyDisposable.INSTANCE

	var suggestions: List<Suggestion> = listOf()
		private set

	init {
		queryDisposable = createQuerySubject()
	}

	override fun saveState(): AutocompleteState = AutocompleteState(query, suggestions)

	override fun restoreState(data: AutocompleteState) {
		query = data.query
		// Bindings learn of the restored query before the list is refreshed.
		notifyPropertyChanged(BR.query)
		updateSuggestions(data.suggestions)
	}

	override fun onStart() {
		// Rebuilds only after onStop disposed the stream, so the first onStart does not start a
		// second subscription.
		if (queryDisposable.isDisposed)
			queryDisposable = createQuerySubject()
	}

	override fun onStop() {
		queryDisposable.dispose()
		locationDisposable.dispose()
		suggestionDisposable.dispose()
	}

	override fun selectSuggestion(suggestion: Suggestion) {
		// Cancels a lookup for an earlier tap, so only the latest choice finishes the screen.
		suggestionDisposable.dispose()

		suggestionDisposable = suggestionRepository.getPlace(suggestion.locationId)
			.applySchedulers()
			.doOnSubscribe { inProgress = true }
			.doFinally { inProgress = false }
			.subscribe({
				// Keeps the suggestion's label and takes the coordinates from the fetched place.
				view.finishWithPlace(Place(suggestion.label, it.gpsCoordinates))
			}, {
				view.showError(R.string.unable_to_load_autocomplete_results)
				ErrorLogger.log(it)
			})
	}

	override fun useCurrentLocation() {
		AnalyticsLogger.logEvent("routes_autocomplete_gps_location", LinkedHashMap(), null)

		locationDisposable.dispose()

		locationDisposable = locationRepository.getCurrentLocation()
			.subscribe({
				// A place from the current location has an empty label.
				view.finishWithPlace(Place("", it, true))
			}, {
				// A not-allowed error hands off to the view's permission flow, which calls
				// useCurrentLocation again once permission is granted. The other errors show the
				// same message, and only unexpected ones are recorded.
				when (it) {
					is LocationException.LocationNotAllowedException -> view.requestLocationPermission()
					is LocationException.LocationNotAvailableException -> view.showError(R.string.location_is_not_available)
					else -> {
						FirebaseCrashlytics.getInstance().recordException(it)
						view.showError(R.string.location_is_not_available)
					}
				}
			})
	}

	/**
	 * Waits 500 ms after the last change, answers queries under 3 characters with no suggestions, and
	 * asks for at most 10. switchMapSingle discards a running request when a newer query arrives. An
	 * error shows a message and yields an empty list, so the stream stays subscribed.
	 */
	private fun createQuerySubject(): Disposable =
		querySubject
			.debounce(500, TimeUnit.MILLISECONDS)
			.doOnNext { inProgress = true }
			.switchMapSingle { query ->
				if (query.length < 3) Single.just(listOf<Suggestion>()) else suggestionRepository.searchSuggestions(query, 10)
					.doOnError {
						view.showError(R.string.unable_to_load_autocomplete_results)
						ErrorLogger.log(it)
					}
					.onErrorReturn { listOf() }
			}
			.doOnNext { inProgress = false }
			.applyObservableSchedulers()
			.doOnDispose { inProgress = false }
			.subscribe {
				// For example, typing r, ro, roa within 500 ms gives one search for roa with a
				// limit of 10, and later deleting back to ro gives an empty list here. The list is
				// stored so saveState can keep it.
				suggestions = it
				view.showSuggestions(suggestions)
			}

	/** Sets the busy flag, as the lookups' finally actions clear it. */
	fun setLoading(loading: Boolean) {
		inProgress = loading
	}

	/**
	 * Used by restoreState and the search listener to set the list without a lookup.
	 */
	fun updateSuggestions(places: List<Suggestion>) {
		suggestions = places
		view.showSuggestions(suggestions)
	}

	data class AutocompleteState(
		val query: String,
		val suggestions: List<Suggestion>
	) : Parcelable {

		override fun describeContents(): Int = 0

		/**
		 * Writes the query, then the count, then each suggestion; createFromParcel must read them
		 * in that order. For example, two suggestions give a string, the int 2, then two
		 * suggestion records.
		 */
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(query)
			out.writeInt(suggestions.size)
			suggestions.forEach { it.writeToParcel(out, flags) }
		}

		private class AutocompleteStateCreator : Parcelable.Creator<AutocompleteState> {
			override fun createFromParcel(parcel: Parcel): AutocompleteState {
				// Safe to force because writeToParcel writes the non-null query.
				val query = parcel.readString()!!
				val count = parcel.readInt()
				val suggestions = ArrayList<Suggestion>(count).apply {
					repeat(count) { add(Suggestion.CREATOR.createFromParcel(parcel)) }
				}

				return AutocompleteState(query, suggestions)
			}

			override fun newArray(size: Int) = arrayOfNulls<AutocompleteState>(size)
		}

		companion object {
			/**
			 * JvmField exposes CREATOR as a static field, which is where Android looks for it when
			 * reading the parcel.
			 */
			@JvmField
			val CREATOR: Parcelable.Creator<AutocompleteState> = AutocompleteStateCreator()
		}
	}
}
