package premiumdialog

/**
 * The purchase dialogs' buttons, as their layouts bind them: buy the chosen plan, show the
 * benefits, close.
 */
class PremiumBuyViewModel(@JvmField val listener: PremiumDialogListener) {

    fun onBuyClick(): Unit = listener.onNextClicked()

    fun next(): Unit = listener.onNextClicked()

    fun more(): Unit = listener.showBenefits()

    fun close(): Unit = listener.dismissDialog()

    /** The buttons of the gold and eco purchase layouts, under the names their bindings call. */
    @JvmField val actions = Actions()

    inner class Actions {

        /** The eco layout's close button. */
        fun onCloseClick(): Unit = close()

        /** The gold layout's image in the corner, its close button. */
        fun onImageClick(): Unit = close()

        /** The "more" text: the benefits in full. */
        fun onMoreClick(): Unit = more()

        /** The eco layout's purchase button. */
        fun onBuyClick(): Unit = next()

        /** The gold layout's purchase button. */
        fun onButtonClick(): Unit = next()
    }
}
