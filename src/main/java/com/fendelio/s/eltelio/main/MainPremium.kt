package com.fendelio.s.eltelio.main

import app.premium.PremiumState

/** The free tier is a freemium one (counted limits) while premium is sold in-app. */
val PremiumState.isFreemium: Boolean get() = isPremiumInAppEnabled
