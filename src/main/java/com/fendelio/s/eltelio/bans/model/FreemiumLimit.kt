/*
 * Mutable holder of a user id, a limit date value and five Long counts, all defaulting to zero.
 */
package com.fendelio.s.eltelio.bans.model

data class FreemiumLimit(
    var userId: Long = 0,
    var limitDateValue: Long = 0,
    var clickedRouteSearch: Long = 0,
    var clickedBanTranslate: Long = 0,
    var clickedAdditionalInfo: Long = 0,
    var clickedBanInfoReport: Long = 0,
    var showedMapBan: Long = 0,
)
