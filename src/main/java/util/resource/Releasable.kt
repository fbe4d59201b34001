/*
 * Contract for objects that release what they hold when close is called.
 */
package util.resource

interface Releasable {
    fun close()
}
