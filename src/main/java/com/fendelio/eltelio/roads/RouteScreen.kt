package com.fendelio.eltelio.roads

import androidx.annotation.StringRes
import com.fendelio.s.eltelio.roads.model.Route
import org.threeten.bp.LocalDateTime

/**
 * View contract for the route screen: progress, loading, results, empty and error states, and
 * navigation.
 */
interface RouteScreen {

    fun showProgress(progress: Int)

    fun hideProgress()

    fun showDate(date: LocalDateTime)

    fun showRoutes(routes: List<Route>)

    fun showError()

    fun navigateBack()

    fun showRouteDetail(route: Route)

    fun showLoading()

    fun hideLoading()

    fun showEmpty()

    fun clearRoutes()

    fun showError(@StringRes message: Int)

    fun showLocationNotAllowed()

    fun showPremium()

    fun showPaywall()

    fun showLogin()

    /** The start-place picker. */
    fun showOriginSearch()

    /** Leaves the screen. */
    fun goBack()

    /** The forms the route toolbars' bindings call: the start and destination pickers, the date. */
    fun openStartPicker() = showOriginSearch()
    fun openDestinationPicker() = navigateBack()
    fun openDateTimePicker(date: LocalDateTime) = showDate(date)

}
