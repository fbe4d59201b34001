package app.functions

import hb.a_2

interface ArityFunction<R> : a_2<R> {

	/**
	 * Number of arguments the function takes.
	 */
	val arity: Int
}
