package com.fendelio.s.eltelio.config

/**
 * A user's entry under "config" in the Firebase database: screenshot unlock and forced premium
 * tiers with their expiry times (ms since the epoch). Firebase fills it through the no-arg
 * constructor and the setters; a missing entry keeps the defaults.
 */
class GlobalUserConfigModel {
    var unlockScreenshot: Boolean = false
    var forcePremiumGold: Boolean = false
    var premiumGoldExpired: Long = 0
    var forcePremiumPlus: Boolean = false
    var premiumPlusExpired: Long = 0
    var forcePremiumPlatinum: Boolean = false
    var premiumPlatinumExpired: Long = 0
}
