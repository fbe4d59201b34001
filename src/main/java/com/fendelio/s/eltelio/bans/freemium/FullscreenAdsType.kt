package com.fendelio.s.eltelio.bans.freemium

/** The ad a free user sees before translating a ban (preference type_ads_in_translate). */
enum class FullscreenAdsType {
    NONE,
    FULLSCREEN,
    FULLSCREEN_WITH_REWARD
}
