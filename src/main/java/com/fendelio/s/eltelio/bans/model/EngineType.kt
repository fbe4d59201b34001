/*
 * Engine kinds: gas, petrol, oil and electric, plus a NONE value.
 */
package com.fendelio.s.eltelio.bans.model

enum class EngineType {
    GAS,
    PETROL,
    OIL,
    ELECTRIC,
    NONE,
}
