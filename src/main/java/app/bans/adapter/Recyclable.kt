/*
 * Lets list items such as the ad rows release their native ads on demand.
 */
package app.bans.adapter

interface Recyclable {
    fun recycle()
}
