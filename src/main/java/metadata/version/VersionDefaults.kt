/*
 * Exposes a default version level, read once from VersionUtils when the companion is first
 * initialized, and a NONE value that is null.
 */
package metadata.version

import metadata.core.VersionUtils

class VersionDefaults {
    companion object {
        val defaultVersion: VersionUtils.VersionLevel = VersionUtils.Defaults.defaultLevel()
        val NONE: VersionDefaults? = null
    }
}
