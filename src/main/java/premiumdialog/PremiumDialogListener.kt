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
}
