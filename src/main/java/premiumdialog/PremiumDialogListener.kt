package premiumdialog

/**
 * What a purchase dialog does for its buttons. The three dialogs name the close and "more"
 * actions differently; each overrides one name of a pair and the other names lead to it.
 */
interface PremiumDialogListener {

    fun onNextClicked()

    fun dismissDialog(): Unit = onDismissRequested()

    fun onDismissRequested(): Unit = dismissDialog()

    fun showBenefits(): Unit = openBenefits()

    fun openBenefits(): Unit = onShowMoreClicked()

    fun onShowMoreClicked(): Unit = showBenefits()

    /**
     * The platinum layout's buttons, under the names its binding calls: the image in the corner
     * (onLogInClick) closes, the "more" text (onRestoreClick) shows the benefits and the purchase
     * button (onBuyClick) buys the chosen plan.
     */
    fun onLogInClick(): Unit = dismissDialog()

    fun onRestoreClick(): Unit = showBenefits()

    fun onBuyClick(): Unit = onNextClicked()
}
