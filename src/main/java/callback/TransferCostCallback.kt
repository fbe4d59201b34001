package callback

/**
 * The transfer cost screen's answer to a plan choice: open the share screen with the chosen plans.
 */
interface TransferCostCallback {

    fun openShareScreen(subs: List<String>)

    /** The form the screen's binding calls: the chosen gold and plus plans, null where none is chosen. */
    fun purchase(subs: List<String?>) = openShareScreen(subs.filterNotNull())
}
