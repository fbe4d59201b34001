/*
 * Serializable country record whose display name is computed from its code.
 */
package com.fendelio.s.eltelio.countries.model

import java.io.Serializable
import java.util.Locale

data class Country(val code: String, val supported: Boolean, val flag: Int) : Serializable {
    /**
     * Declared in the class body, so equals, hashCode, copy and toString ignore it.
     */
    val name: String = Locale("", code).displayCountry
    override fun toString(): String = "Country(code=$code, supported=$supported, flag=$flag)"
}
