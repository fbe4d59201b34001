package com.fendelio.eltelio.roads

import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.location.model.GpsCoordinates
import org.threeten.bp.LocalDateTime

/**
 * Data-class equality compares every field, nulls included, so this can act as a lookup key.
 */
data class FindRoutesAttributes(
        val origin: GpsCoordinates,
        val destination: GpsCoordinates,
        val departure: LocalDateTime?,
        val arrival: LocalDateTime?,
        val filter: Filter?
)
