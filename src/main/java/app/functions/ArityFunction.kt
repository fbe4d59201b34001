/*
 * Declares a function type that also reports how many parameters it takes.
 */
package app.functions


interface ArityFunction<R> : Function<R> {

	val arity: Int
}
