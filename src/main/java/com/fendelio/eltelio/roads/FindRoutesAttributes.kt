/*
 * Holds the inputs of one route search: start and end coordinates, an optional departure time, an
 * optional arrival time and an optional filter.
 */
package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.location.model.GpsCoordinates
import org.threeten.bp.LocalDateTime

data class FindRoutesAttributes(
        val from: GpsCoordinates,
        val to: GpsCoordinates,
        val departureTime: LocalDateTime?,
        val arrivalTime: LocalDateTime?,
        val filter: Filter?
)
