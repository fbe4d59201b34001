package app.promo.dialog

/**
 * Actions for the bound promotion layout. PromotionDialogFragment implements both of them.
 */
interface PromotionDialogListener {
    fun onBuyClicked(sku: String)
    fun dismissDialog()

    /** The close button of the bound layout. */
    fun close() = dismissDialog()

    /** The buy button of the bound layout, with the selected promotion's sku. */
    fun purchase(sku: String) = onBuyClicked(sku)
}
