package benefit

/**
 * A benefits screen; its view model hands the screen's button click to it.
 */
interface BenefitsScreen {

    fun onActionClicked()

    /** The name the benefits layout's binding calls for the button. */
    fun onLoadClicked() = onActionClicked()

    /** The name the platinum benefits layout's binding calls for the button. */
    fun navigate() = onActionClicked()
}
