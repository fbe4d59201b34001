package com.app.eltelio.common.activity

import app.premium.PremiumState

/**
 * A basic user still lacks one of the two basic tiers (Plus or Gold), so the drawer header keeps
 * offering the basic tiers to them; only a holder of both is offered Platinum.
 */
fun PremiumState.isBasicUser(): Boolean = !(hasPlus() && hasGold())
