/*
 * String keys naming kinds of extra ban information, such as engine, tonnage, ADR, region, roads
 * or holiday name.
 */
package com.fendelio.s.eltelio.bans.model

object AdditionalInfoTypes {

    const val ENGINE = "ENGINE"
    /**
     * The value is "TONNAGE", not the constant's name, so code matching that string will find this
     * constant.
     */
    const val TONNAGE_GVM = "TONNAGE"
    const val TONNAGE_TRAILER = "TONNAGE_TRAILER"
    const val TONNAGE_AXIS = "TONNAGE_AXIS"
    const val ADR = "ADR"
    const val TEMPERATURE = "TEMPERATURE"
    const val EMISSION_CLASS = "EMISSION_CLASS"
    const val REGION = "REGION"
    const val CITY = "CITY"
    const val AREA_TYPE = "AREA_TYPE"
    const val ROADS = "ROADS"
    const val HOLIDAY_NAME = "HOLIDAY_NAME"
    const val ADDITIONAL_MESSAGE = "ADDITIONAL_MESSAGE"

}
