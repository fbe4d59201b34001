/*
 * Serializable pair of required text and a nullable numeric value, with no defaults.
 */
package com.fendelio.s.eltelio.bans.model

import java.io.Serializable

data class Tonnage(
    val text: String,
    val value: Double?
): Serializable
