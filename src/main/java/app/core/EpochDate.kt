/*
 * Provides one shared Date at epoch millisecond 0, which TimeParser returns as its fallback.
 */
package app.core

import java.util.Date

object EpochDate {
	val EPOCH = Date(0)
}
