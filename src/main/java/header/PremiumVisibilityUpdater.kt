package header

import app.premium.PremiumState
import com.app.eltelio.common.activity.isBasicUser
import com.fendelio.s.eltelio.main.BansNavigationView
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Keeps the drawer header's offers in step with purchases. Mode 1 hears the Plus state, mode 2
 * the Gold state and the premium form (MODE_ALL) any premium change. Each time the tier is worked
 * out again into the shared isFreeTier box and every offer is redrawn, the heard tier taking the
 * emitted value.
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
        isFreeTier.element = premiumManager.isBasicUser() || !premiumManager.hasPremium()
        val hasPlus = if (mode == MODE_PLUS) owned else premiumManager.hasPlus()
        val hasGold = if (mode == MODE_GOLD) owned else premiumManager.hasGold()
        HeaderOffers.showPlus(binding, isFreeTier.element, hasPlus, premiumManager)
        HeaderOffers.showGold(binding, isFreeTier.element, hasGold, premiumManager)
        HeaderOffers.showPlatinum(binding, isFreeTier.element, premiumManager.hasPlatinum())
    }

    companion object {
        const val MODE_ALL = 0
        const val MODE_PLUS = 1
        const val MODE_GOLD = 2
    }
}
