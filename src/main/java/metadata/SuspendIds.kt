/*
 * Holds one shared StorageManager built from the string kotlin.suspend.
 */
package metadata

import names.StorageManager

object SuspendIds {
    val suspendClassId = StorageManager("kotlin.suspend")
}
