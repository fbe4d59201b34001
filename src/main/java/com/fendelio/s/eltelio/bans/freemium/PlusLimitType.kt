package com.fendelio.s.eltelio.bans.freemium

/**
 * The period an eco city (plus) freemium counter runs for before it starts again.
 */
enum class PlusLimitType {
    PLUS_DAY, PLUS_WEEK, PLUS_MONTH
}
