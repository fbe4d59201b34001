/*
 * Pairs a possibly null number string with its radix.
 */
package radix

data class NumberWithRadix(val number: String?, val radix: Int)
