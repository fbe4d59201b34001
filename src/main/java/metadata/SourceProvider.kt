/*
 * Supplies a Source or null; NullProvider always returns null.
 */
package metadata

import model.Source

interface SourceProvider {

    fun provide(): Source?

    object NullProvider : SourceProvider {
        override fun provide(): Source? = null
    }
}
