package app.promo.dialog

/**
 * Actions for the bound promotion layout. PromotionDialogFragment implements both of them.
 */
interface PromotionDialogListener {
    fun onBuyClicked(sku: String)
    fun dismissDialog()
}
