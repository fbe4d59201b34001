/*
 * Lets the filter editor show a string-resource message or open the paywall.
 */
package filter.ui

interface FilterNavigator {
    fun showMessage(textRes: Int)
    fun openPaywall()
}
