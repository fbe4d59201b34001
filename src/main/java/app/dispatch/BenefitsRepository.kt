package app.dispatch

/**
 * Gives a screen the store it was built with (the filter screen reads its saved engine types and
 * Euro class from it).
 */
class BenefitsRepository(val storage: Any)
