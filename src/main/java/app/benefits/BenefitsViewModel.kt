package app.benefits

import benefit.BenefitsScreen

/**
 * Model of the benefits screens. The layouts' bindings reach the screen through listener (benefits)
 * or navigator (platinum benefits); both are the screen itself.
 */
class BenefitsViewModel(screen: BenefitsScreen) {

    @JvmField
    val listener: BenefitsScreen = screen

    @JvmField
    val navigator: BenefitsScreen = screen
}
