/*
 * Records a user's terms acceptance as a timestamp plus a date string, and every field has a
 * default.
 */
package com.fendelio.s.eltelio.terms.model

data class TermsModel(
    val userId: Long = 0,
    val acceptTimestamp: Long = 0L,
    val acceptDateString: String = ""
)
