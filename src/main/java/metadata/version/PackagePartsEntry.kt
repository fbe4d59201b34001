/*
 * Holds a named entry with an insertion-ordered map of package parts and an insertion-ordered set
 * of class names, both filled in place by callers. Equality and hashing cover the name, the map
 * and the set, so editing the contents changes the entry's hash.
 */
package metadata.version

class PackagePartsEntry(
    val name: String
) {
    val packageParts: LinkedHashMap<String, String> = linkedMapOf()
    val classNames: MutableSet<String> = linkedSetOf()

    override fun equals(other: Any?): Boolean {
        when {
            other is PackagePartsEntry ->
                when {
                    other.name != name -> { return false }
                    other.packageParts != packageParts -> { return false }
                    other.classNames != classNames -> { return false }
                    else -> return true
                }

            else -> return false
        }
    }

    override fun hashCode(): Int {
        val result = name.hashCode() * 31
        // Combines as ((nameHash * 31) + mapHash) * 31 + setHash.
        val partsResult = (result + packageParts.hashCode()) * 31
        return partsResult + classNames.hashCode()
    }

    /**
     * Joins the map keys and the class names into one set, so a string present in both is shown
     * once; the name and the map values are left out.
     */
    override fun toString(): String = (packageParts.keys + classNames).toString()
}
