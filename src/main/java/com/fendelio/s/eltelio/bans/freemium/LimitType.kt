package com.fendelio.s.eltelio.bans.freemium

/**
 * The period a freemium counter runs for before it starts again.
 */
enum class LimitType {
    DAY, WEEK, MONTH
}
