package com.fendelio.s.eltelio.location.rest.model

import com.squareup.moshi.Json as f_2

/**
 * Each constant has a lower camel-case f_2 name that differs from the constant name.
 */
enum class MatchLevel {
    @f_2(name = "houseNumber")
    HOUSE_NUMBER,
    @f_2(name = "intersection")
    INTERSECTION,
    @f_2(name = "postalCode")
    POSTAL_CODE,
    @f_2(name = "district")
    DISTRICT,
    @f_2(name = "city")
    CITY,
    @f_2(name = "street")
    STREET,
    @f_2(name = "county")
    COUNTY,
    @f_2(name = "state")
    STATE,
    @f_2(name = "country")
    COUNTRY
}
