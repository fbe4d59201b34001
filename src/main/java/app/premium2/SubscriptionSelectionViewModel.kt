/*
 * Holds three subscription items and the code of the selected one for data binding. Each property
 * delegates to ViewUtils.boundOf, which is given a starting value. The update methods also call
 * notifyChange so that every bound field refreshes.
 */
package app.premium2

import app.functions.ViewUtils
import com.fendelio.s.eltelio.premium.buy.model.SubscriptionItem
import com.fendelio.s.eltelio.promo.premium.model.PremiumType

class SubscriptionSelectionViewModel : androidx.databinding.BaseObservable() {

    // 1 = month, 2 = half year, 3 = year
    var selectedItem: Int by ViewUtils.boundOf(this, 2)

    /**
     * This placeholder stays in place until updateMonth supplies a real item. The setter is
     * private, so every change goes through that method and its notifyChange call.
     */
    var month: SubscriptionItem by ViewUtils.boundOf(
        this, SubscriptionItem(1, "", "", "", "", false, PremiumType.PREMIUM)
    )
        private set

    fun updateMonth(item: SubscriptionItem) {
        month = item
        notifyChange()
    }

    var halfYear: SubscriptionItem by ViewUtils.boundOf(
        this, SubscriptionItem(6, "", "", "", "", false, PremiumType.PREMIUM)
    )
        private set

    fun updateHalfYear(item: SubscriptionItem) {
        halfYear = item
        notifyChange()
    }

    var year: SubscriptionItem by ViewUtils.boundOf(
        this, SubscriptionItem(12, "", "", "", "", false, PremiumType.PREMIUM)
    )
        private set

    fun updateYear(item: SubscriptionItem) {
        year = item
        notifyChange()
    }

    /** The forms the options binding reads and calls. */
    fun getSelectedOption() = selectedItem
    fun selectOption(option: Int) { selectedItem = option }
    fun getMonthItem() = month
    fun getHalfYearItem() = halfYear
    fun getYearItem() = year

    /**
     * Maps the selection code to an item. With the default code 2 this returns halfYear. Any code
     * outside 1 to 3 that was passed to selectOption makes this getter throw
     * IllegalStateException.
     */
    val selectedSubscription: SubscriptionItem
        get() = when (selectedItem) {
            1 -> month
            2 -> halfYear
            3 -> year
            else -> throw IllegalStateException()
        }

}
