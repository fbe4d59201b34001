/*
 * JSON names for premium tiers; PREMIUM reads and writes as "PLATINUM", while Kotlin code and
 * parcels use the name PREMIUM.
 */
package com.fendelio.s.eltelio.promo.premium.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PremiumType {
    @Json(name = "GOLD")
    GOLD,

    @Json(name = "PLUS")
    PLUS,

    @Json(name = "PLATINUM")
    PREMIUM,

    @Json(name = "PLATINUM_BENEFITS")
    PLATINUM_BENEFITS
}
