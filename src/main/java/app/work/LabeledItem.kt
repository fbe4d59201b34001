/*
 * A contract for anything that exposes a label string and a detail string.
 */
package app.work

interface LabeledItem {

	val label: String
	val detail: String
}
