package com.fendelio.s.eltelio.bans.freemium

/** Told by a screen that has just spent a free-tier visit whether the eco/city features stay open. */
fun interface LimitListener {
    fun onLimitChanged(available: Boolean)
}
