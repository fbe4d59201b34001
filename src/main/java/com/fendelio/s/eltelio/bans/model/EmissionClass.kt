/*
 * Emission classes EURO_1 to EURO_6, plus separate NONE and EVERY values.
 */
package com.fendelio.s.eltelio.bans.model

enum class EmissionClass {
    NONE,
    EURO_1,
    EURO_2,
    EURO_3,
    EURO_4,
    EURO_5,
    EURO_6,
    EVERY,
}
