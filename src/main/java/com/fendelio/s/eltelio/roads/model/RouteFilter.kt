/*
 * Optional route search criteria, every field defaulting to null; @Parcelize generates its
 * Parcelable code so it can be passed in Bundles.
 */
package com.fendelio.s.eltelio.roads.model

import android.os.Parcelable
import com.fendelio.s.eltelio.bans.rest.model.BanTypeDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class RouteFilter(
    val arrival: String? = null,
    val departure: String? = null,
    val adr: Boolean? = null,
    val tonnage: Double? = null,
    val tonnageAxis: Double? = null,
    val tonnageTrailer: Double? = null,
    val banTypes: List<BanTypeDto>? = null
) : Parcelable
