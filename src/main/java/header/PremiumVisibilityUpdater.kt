package header

import app.premium.PremiumState
import com.app.eltelio.common.activity.isBasicUser
import com.fendelio.s.eltelio.main.BansNavigationView
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Keeps the drawer header's offers in step with purchases. Mode 1 hears the Plus state and
 * redraws the Plus offer, mode 2 hears the Gold state and redraws the Gold offer. The premium
 * form (MODE_ALL) hears any premium change: it works out the tier again into the shared
 * isFreeTier box and redraws every offer.
 */
class PremiumVisibilityUpdater(
    private val view: BansNavigationView,
    private val isFreeTier: Ref.BooleanRef,
    private val premiumManager: PremiumState,
    private val mode: Int
) : Consumer<Boolean> {

    constructor(isFreeTier: Ref.BooleanRef, premiumManager: PremiumState, view: BansNavigationView) :
        this(view, isFreeTier, premiumManager, MODE_ALL)

    override fun accept(owned: Boolean) {
        val binding = view.binding
        when (mode) {
            MODE_PLUS -> HeaderOffers.showPlus(binding, isFreeTier.element, owned, premiumManager)
            MODE_GOLD -> HeaderOffers.showGold(binding, isFreeTier.element, owned, premiumManager)
            else -> {
                isFreeTier.element = premiumManager.isBasicUser() || !premiumManager.hasPremium()
                HeaderOffers.showPlus(binding, isFreeTier.element, premiumManager.hasPlus(), premiumManager)
                HeaderOffers.showGold(binding, isFreeTier.element, premiumManager.hasGold(), premiumManager)
                HeaderOffers.showPlatinum(binding, isFreeTier.element, premiumManager.hasPlatinum())
            }
        }
    }

    companion object {
        const val MODE_PLUS = 1
        const val MODE_GOLD = 2
        const val MODE_ALL = 0
    }
}
