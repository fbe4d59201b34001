/*
 * Subscription periods, each read and written in JSON under the same name as its constant.
 */
package com.fendelio.s.eltelio.promo.premium.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SkuType {
    @Json(name = "MONTH")
    MONTH,

    @Json(name = "HALF_YEAR")
    HALF_YEAR,

    @Json(name = "YEAR")
    YEAR
}
