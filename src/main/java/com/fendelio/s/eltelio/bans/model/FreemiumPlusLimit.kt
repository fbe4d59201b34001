/*
 * Mutable data holder of six Long fields, each defaulting to zero, with value-based equality.
 */
package com.fendelio.s.eltelio.bans.model

data class FreemiumPlusLimit(
    var userId: Long = 0,

    var limitDateValue: Long = 0,

    var clickedEcoAdditionalInfo: Long = 0,

    var clickedBanEcoInfoReport: Long = 0,

    var clickedIxsaLixBans: Long = 0,

    var showedMapBanEco: Long = 0
)
