package app.dispatch

/**
 * Gives a screen the store it was built with (the filter screen reads its saved engine types and
 * Euro class from it).
 */
class BenefitsRepository(val storage: Any) {

    /** The purchase dialogs build it with the premium state. */
    val premiumManager: Any get() = storage
    val premiumState: app.premium.PremiumState get() = storage as app.premium.PremiumState
}
