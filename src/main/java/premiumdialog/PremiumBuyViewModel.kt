package premiumdialog

/**
 * The purchase dialogs' buttons, as their layouts bind them: buy the chosen plan, show the
 * benefits, close.
 */
class PremiumBuyViewModel(val listener: PremiumDialogListener) {

    fun onBuyClick(): Unit = listener.onNextClicked()

    fun next(): Unit = listener.onNextClicked()

    fun more(): Unit = listener.showBenefits()

    fun close(): Unit = listener.dismissDialog()
}
