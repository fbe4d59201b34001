package header

import com.fendelio.s.eltelio.main.BansNavigationView
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

/** Hears the Platinum state and redraws the Platinum and benefits offers of the drawer header. */
class PlatinumVisibilityUpdater(
    private val view: BansNavigationView,
    private val isFreeTier: Ref.BooleanRef
) : Consumer<Boolean> {

    override fun accept(hasPlatinum: Boolean) {
        HeaderOffers.showPlatinum(view.binding, isFreeTier.element, hasPlatinum)
    }
}
