package header

import android.view.View
import app.databinding.BanItemBinding
import app.premium.PremiumState

/**
 * The drawer header's offer rules. The free tier is offered Plus and Gold (each only when not
 * owned and purchase is available); the paid tiers are offered Platinum and its benefits while
 * Platinum is not owned.
 */
internal object HeaderOffers {

    fun showPlus(binding: BanItemBinding, isFreeTier: Boolean, hasPlus: Boolean, premiumManager: PremiumState) {
        binding.plusOffer.visibility =
            if (isFreeTier && !hasPlus && premiumManager.isPurchaseAvailable()) View.VISIBLE else View.GONE
    }

    fun showGold(binding: BanItemBinding, isFreeTier: Boolean, hasGold: Boolean, premiumManager: PremiumState) {
        binding.goldOffer.visibility =
            if (isFreeTier && !hasGold && premiumManager.isPurchaseAvailable()) View.VISIBLE else View.GONE
    }

    fun showPlatinum(binding: BanItemBinding, isFreeTier: Boolean, hasPlatinum: Boolean) {
        val visibility = if (!isFreeTier && !hasPlatinum) View.VISIBLE else View.GONE
        binding.platinumOffer.visibility = visibility
        binding.benefitsOffer.visibility = visibility
    }
}
