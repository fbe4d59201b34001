package com.fendelio.s.eltelio.bans.freemium

/**
 * Which fullscreen ad, if any, comes before a ban translation for a free user.
 */
enum class FullscreenAdsType {
    NONE, FULLSCREEN, FULLSCREEN_WITH_REWARD
}
