/*
 * Version built from integer parts, with a fixed current value, an empty value and a check for a
 * stable major and minor pair.
 */
package metadata.version

import metadata.core.AbstractVersion

class MetadataVersion(vararg numbers: Int) : AbstractVersion(*numbers) {
    /**
     * True only when major and minor are both 1; any further parts are not checked.
     */
    val isStable: Boolean
        get() = major == 1 && minor == 1

    companion object {
        @JvmField
        val CURRENT: MetadataVersion = MetadataVersion(1, 1, 11)

        @JvmField
        val EMPTY: MetadataVersion = MetadataVersion()
    }
}
