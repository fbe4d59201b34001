package promo

/**
 * Handles the promo page's button: it opens the promoted app's store page.
 */
class PromoViewModel(private val storeLinkOpener: StoreLinkOpener) {

    fun onPromoButtonClick() {
        storeLinkOpener.openStore()
    }
}
