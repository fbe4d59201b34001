package com.fendelio.s.eltelio.common

/**
 * The days a ban applies on, by the names the bans service and the database use.
 */
enum class DayOfWeek {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
