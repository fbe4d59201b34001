/*
 * Carries a map of entries by name and a label that alone makes up its string form. EMPTY and
 * CORRUPTED both hold no entries and are told apart only by identity and label, since equals is
 * not overridden.
 */
package metadata.version

import util.collections.ListWrapper

class PackageStatus(
    val parts: Map<String, PackagePartsEntry>,
    classNames: ListWrapper,
    private val label: String
) {

    override fun toString(): String = label

    companion object Factory {
        val EMPTY = PackageStatus(emptyMap(), ListWrapper(emptyList()), "EMPTY")
        val CORRUPTED = PackageStatus(emptyMap(), ListWrapper(emptyList()), "CORRUPTED")
    }
}
