package promo

/**
 * A promo screen that can send the user to the promoted app's store page.
 */
interface StoreLinkOpener {

    fun openStore()
}
