package com.fendelio.s.eltelio.bans.filter

import app.premium.PremiumState

/**
 * The filters are sold with in-app premium: while it is on, a user without premium is offered
 * premium instead of a message.
 */
fun PremiumState.isPremiumRequired(): Boolean = isPremiumInAppEnabled && !isPremium
