/*
 * Serializable pair of a nullable numeric value and its nullable text.
 */
package com.fendelio.s.eltelio.bans.model

import java.io.Serializable

data class Temperature (
    val value: Double? = 0.0,
    val text: String? = ""
) : Serializable
