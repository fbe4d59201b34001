package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json

/**
 * Each constant has a lower camel-case Json name that differs from the constant name.
 */
enum class MatchLevel {
    @Json(name = "houseNumber")
    HOUSE_NUMBER,
    @Json(name = "intersection")
    INTERSECTION,
    @Json(name = "postalCode")
    POSTAL_CODE,
    @Json(name = "district")
    DISTRICT,
    @Json(name = "city")
    CITY,
    @Json(name = "street")
    STREET,
    @Json(name = "county")
    COUNTY,
    @Json(name = "state")
    STATE,
    @Json(name = "country")
    COUNTRY
}
