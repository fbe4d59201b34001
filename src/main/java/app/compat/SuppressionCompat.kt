/*
 * Adds a suppressed exception to a throwable by calling Throwable.addSuppressed through
 * reflection. The method is looked up once, when the holder object is first used. If the runtime
 * has no such method, the call does nothing.
 */
package app.compat

import java.lang.reflect.Method

open class SuppressionCompat {

    open fun addSuppressed(t: Throwable, suppressed: Throwable) {
        SuppressMethodHolder.addSuppressedMethod?.invoke(t, suppressed)
    }

    private object SuppressMethodHolder {

        // Null when the runtime's Throwable has no addSuppressed(Throwable).
        val addSuppressedMethod: Method?

        init {
            val defMethods = Throwable::class.java.methods

            // Matches only the overload that takes a single Throwable parameter.
            addSuppressedMethod = defMethods.firstOrNull {
                it.name == "addSuppressed"
                        && it.parameterTypes.size == 1
                        && it.parameterTypes[0] == Throwable::class.java
            }

            // Looks for getSuppressed; the result is not kept.
            for (i in 0 until defMethods.size) {
                if (defMethods[i].name == "getSuppressed") {
                    break
                }
            }
        }

    }

}
