/*
 * Holds the editable truck filter: three tonnage limits (GVM, axis, trailer), an ADR flag, and
 * which limit the single half-ton slider is editing. Construction loads the stored tonnage and ADR
 * filters through applyFilter. After that, onTonnageSeekChanged writes the slider value into
 * whichever limit is selected, and updateEnabledStates switches the selection and moves the slider
 * to that limit's value. saveState and createFiltersWrapper turn the fields back into a
 * FiltersWrapper, and createFiltersWrapper also writes them to FiltersStorage when asked;
 * restoreState reads a saved wrapper back in.
 */
package filter.ui

import androidx.databinding.BaseObservable
import app.analytics.AnalyticsEvent
import app.functions.ViewUtils
import app.premium.PremiumState
import core.LiveState
import storage.FiltersStorage
import app.user.UserManager
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.filter.model.AdrFilter
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.filter.model.tonnage.CombinedTonnageFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageAxisFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageGvmFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageTrailerFilter

class FilterEditorViewModel(
    private val navigator: FilterNavigator,
    private val filtersStorage: FiltersStorage,
    private val userManager: UserManager,
    private val premiumManager: PremiumState
) : BaseObservable(), LiveState<Filter> {
    var adr by ViewUtils.observableProperty(this, true)
    /**
     * Starts selected only when the feature is available, so for those users the GVM slider is
     * open from the start.
     */
    var tonnageGvmSelected by ViewUtils.observableProperty(this, computeFeatureAvailable())
    /**
     * Evaluated once, when the model is built.
     */
    var featureAvailable by ViewUtils.observableProperty(
        this,
        computeFeatureAvailable()
    )
    var tonnageGvm by ViewUtils.observableProperty(this, 20.0)
    var tonnageAxisSelected by ViewUtils.observableProperty(this, false)
    var tonnageAxis by ViewUtils.observableProperty(this, 20.0)
    var tonnageTrailerSelected by ViewUtils.observableProperty(this, false)
    var tonnageTrailer by ViewUtils.observableProperty(this, 20.0)
    /**
     * Set to false whenever the trailer limit is 0, both when a filter is loaded and when the
     * trailer slider moves.
     */
    var trailerEnabled by ViewUtils.observableProperty(this, true)
    /**
     * True while any of the three limits is selected; updateEnabledStates keeps it in step.
     */
    var showTonnageSelect by ViewUtils.observableProperty(this, true)

    // The seek bar works in half-ton steps.
    var tonnageEdit by ViewUtils.observableProperty(this, (tonnageGvm * 2).toInt())
    var tonnageSeekValue by ViewUtils.observableProperty(this, 20.0)

    override fun onStart() {}
    override fun onStop() {}

    /**
     * Runs after the property initialisers above, which it reads and writes, so it must stay below
     * them. The stored tonnage and ADR filters are wrapped together and take the same path as a
     * restored state.
     */
    init {
        applyFilter(
            FiltersWrapper(
                mutableListOf(
                    filtersStorage.getTonnageFilter(),
                    filtersStorage.getAdrFilter()
                )
            )
        )
    }

    private fun computeFeatureAvailable(): Boolean {
        // With in-app premium on, the feature is unlocked either by premium or by a freemium
        // preference flag that reads false when absent; otherwise having an access token is
        // enough.
        return if (premiumManager.isPremiumInAppEnabled) {
            premiumManager.isPremium ||
                    premiumManager.premiumStorage.preferences.getBoolean(
                        "filter_available_in_freemium", false
                    )
        } else {
            userManager.hasAccessToken()
        }
    }

    fun applyFilter(filter: Filter) {
        // Accepts either a wrapper or a single filter, so both cases are read as one list.
        val filters = (filter as? FiltersWrapper)?.filters ?: listOf(filter)

        // Only the first combined tonnage filter counts; without one, the three limits keep their
        // current values.
        filters.filterIsInstance<CombinedTonnageFilter>()
            .firstOrNull()
            ?.let {
                tonnageGvm = it.tonnageGvmFilter.tonnage
                tonnageTrailer = it.tonnageTrailerFilter.tonnage
                trailerEnabled = tonnageTrailer > 0
                tonnageAxis = it.tonnageAxisFilter.tonnage
            }
        // Passes the current selection back unchanged, only to move tonnageEdit and
        // tonnageSeekValue to the freshly loaded limit. For example, with GVM selected and 12.5
        // loaded, tonnageEdit becomes 25.
        updateEnabledStates(
            tonnageTrailerSelected,
            tonnageAxisSelected,
            tonnageGvmSelected
        )

        // A missing ADR filter sets adr to true rather than keeping its previous value.
        adr =
            filters.filterIsInstance<AdrFilter>()
                .firstOrNull()
                ?.enabled ?: true
    }

    fun showFeatureUnavailableMessage() {
        navigator.showMessage(R.string.filter_feature_unavailable_message)
    }

    /** The forms the filter view's binding calls. */
    fun isFeatureAvailable() = featureAvailable
    fun onFeatureUnavailable() = showFeatureUnavailableMessage()

    /**
     * Writes value / 2 into the selected limit only, checking GVM first, then axis, then trailer;
     * with none selected, only tonnageEdit changes. For example, 41 with the axis selected sets
     * tonnageAxis to 20.5. A trailer value of 0 turns trailerEnabled off.
     */
    fun onTonnageSeekChanged(value: Int) {
        tonnageEdit = value
        if (tonnageGvmSelected) {
            tonnageGvm = value.toDouble() / 2
            tonnageSeekValue = tonnageGvm
        } else if (tonnageAxisSelected) {
            tonnageAxis = value.toDouble() / 2
            tonnageSeekValue = tonnageAxis
        } else if (tonnageTrailerSelected) {
            tonnageTrailer = value.toDouble() / 2
            trailerEnabled = value > 0

            tonnageSeekValue = tonnageTrailer
        }
    }

    /**
     * All defaults are false, so a call without arguments deselects every limit and hides the
     * selector. The slider follows the first selected limit in the order GVM, axis, trailer, and
     * toInt truncates, so 20.3 gives tonnageEdit 40. With none selected, tonnageEdit and
     * tonnageSeekValue keep their values.
     */
    fun updateEnabledStates(
        isTonnageTrailerSelected: Boolean = false,
        isTonnageAxisSelected: Boolean = false,
        isTonnageGvmSelected: Boolean = false
    ) {
        tonnageGvmSelected = isTonnageGvmSelected
        tonnageAxisSelected = isTonnageAxisSelected
        tonnageTrailerSelected = isTonnageTrailerSelected
        showTonnageSelect =
            tonnageGvmSelected || tonnageAxisSelected || tonnageTrailerSelected

        if (tonnageGvmSelected) {
            tonnageEdit = (tonnageGvm * 2).toInt()
            tonnageSeekValue = tonnageGvm
        } else if (tonnageAxisSelected) {
            tonnageEdit = (tonnageAxis * 2).toInt()
            tonnageSeekValue = tonnageAxis
        } else if (tonnageTrailerSelected) {
            tonnageEdit = (tonnageTrailer * 2).toInt()
            tonnageSeekValue = tonnageTrailer
        }
    }

    /**
     * Builds the wrapper without persisting anything; restoreState reads it back through
     * applyFilter.
     */
    override fun saveState(): Filter {
        return createFiltersWrapper(false)
    }

    override fun restoreState(data: Filter) {
        applyFilter(data)
    }

    /**
     * The list holds the combined tonnage filter, then the ADR filter; applyFilter finds each by
     * type, so the order does not matter there.
     */
    fun createFiltersWrapper(shouldSave: Boolean): FiltersWrapper {
        return FiltersWrapper(
            listOf(
                createCombinedTonnageFilter(shouldSave),
                createAdrFilter(shouldSave)
            )
        )
    }

    /**
     * Adds the four current values to the given builder and returns that same builder for
     * chaining.
     */
    fun fillAnalyticsParams(builder: AnalyticsEvent.Builder): AnalyticsEvent.Builder {
        return builder.also {
            it.addParam("tonnage_gvm", tonnageGvm)
            it.addParam("tonnage_axis", tonnageAxis)
            it.addParam("tonnage_trailer", tonnageTrailer)
            it.addParam("adr", adr)
        }
    }

    /**
     * Builds the ADR filter from adr; with shouldSave, the flag is also passed on together with
     * the filter storage preferences under the key adr_filter.
     */
    fun createAdrFilter(shouldSave: Boolean) =
        AdrFilter(adr).also {
            if (shouldSave) {
                com.google.android.gms.auth.api.accounttransfer.a_2.v(
                    filtersStorage.preferences,
                    "adr_filter",
                    it.enabled
                )
            }
        }

    /**
     * Each limit is stored under its own key only when shouldSave is true; the returned filter is
     * the same either way.
     */
    private fun createCombinedTonnageFilter(shouldSave: Boolean): CombinedTonnageFilter =
        CombinedTonnageFilter(
            TonnageGvmFilter(tonnageGvm),
            TonnageTrailerFilter(tonnageTrailer),
            TonnageAxisFilter(tonnageAxis)
        )
            .also {
                if (shouldSave) {
                    filtersStorage.putDouble(
                        "gvm_filter",
                        it.tonnageGvmFilter.tonnage
                    )
                    filtersStorage.putDouble(
                        "axis_filter",
                        it.tonnageAxisFilter.tonnage
                    )
                    filtersStorage.putDouble(
                        "trailer_filter",
                        it.tonnageTrailerFilter.tonnage
                    )
                }
            }

    /** The injector reads it to have the class initialised before the model is built. */
    companion object
    /** The tonnage and ADR parameters for the submit button's event, as fillAnalyticsParams. */
    fun addEventParams(builder: AnalyticsEvent.Builder): AnalyticsEvent.Builder =
        fillAnalyticsParams(builder)

    /** Set once the submit button has applied the edited parameters. */
    var filterApplied = false

    /** Fires on each submit, for the screen that shows this editor. */
    @JvmField val submitEvent = SubmitEvent()
}
