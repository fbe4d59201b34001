/*
 * Holds one subscription option: its months, display texts for price and introductory price, and a
 * premium type; premiumType has no default, so every caller must pass it.
 */
package com.fendelio.s.eltelio.premium.buy.model

import com.fendelio.s.eltelio.promo.premium.model.PremiumType

data class SubscriptionItem(val month: Int = 1,
                            val monthDescription: String = "",
                            var price: String = "",
                            var priceDescription: String = "",
                            var introductoryPrice: String = "",
                            var hasIntroductoryPrice: Boolean = false,
                            var premiumType: PremiumType)
