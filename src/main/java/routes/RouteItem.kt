/*
 * An observable model for one route row that formats the departure and arrival times, colors each
 * one as overdue or normal, and builds a duration and distance summary once at construction.
 */
package routes

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.roads.model.Route
import common.ResourceProvider
import core.format
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class RouteItem(
  val viewType: Int,
  val route: Route,
  resourceProvider: ResourceProvider,
  val controller: RouteController
) : BaseObservable() {

  val departureText: String = route.departure.format()
  val arrivalText: String = route.arrival.format()

  val departureColor: Int
  val arrivalColor: Int

  val summary: String

  init {
    // Lateness is judged against the clock when the item is built, and it is not recomputed
    // afterwards.
    val departureLate = route.departure.isBefore(LocalDateTime.now())
    val arrivalLate = route.arrival.isBefore(LocalDateTime.now())

    val departureColorRes = if (departureLate) R.color.time_error else R.color.greyTextColor
    departureColor = ContextCompat.getColor(resourceProvider.context, departureColorRes)

    val arrivalColorRes = if (arrivalLate) R.color.time_error else R.color.greyTextColor
    arrivalColor = ContextCompat.getColor(resourceProvider.context, arrivalColorRes)


    val travelTime = Duration.ofSeconds(route.travelTime)
    // For a travelTime of 5430 seconds and a distance of 123456, this gives 1h 30m, 123km; minutes
    // are zero-padded, so 3900 seconds shows as 1h 05m.
    summary = "%dh %02dm, %dkm".format(
      travelTime.toHours(),
      travelTime.toMinutes() % 60,
      route.distance / 1000
    )
  }
}
