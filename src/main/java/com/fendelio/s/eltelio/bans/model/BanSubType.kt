/*
 * Ban sub-types, each with a string code; AREA_ROAD's code contains a slash.
 */
package com.fendelio.s.eltelio.bans.model

enum class BanSubType(val code: String) {
    COUNTRY("COUNTRY"),
    REGIONAL("REGIONAL"),
    AREA_ROAD("AREA/ROAD"),
}
