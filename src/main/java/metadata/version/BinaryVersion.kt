/*
 * Version built from a variable list of integer parts, with a shared instance that holds no parts.
 */
package metadata.version

import metadata.core.AbstractVersion

public class BinaryVersion(vararg numbers: Int) : AbstractVersion(*numbers) {
    public companion object {
        init {
            BinaryVersion(1, 0, 2)
        }

        @JvmField
        public val EMPTY: BinaryVersion = BinaryVersion()
    }
}
