/*
 * Maps a property name to its generated BR data-binding id. The lookup map is built by reflection
 * from the int fields of BR on first use. A name such as isVisible is looked up as visible, and an
 * unknown name yields 0.
 */
package com.fendelio.s.eltelio.common.databinding

import com.fendelio.s.eltelio.BR
import timber.log.Timber

object PropertyNameToResourceIdMapper {

    private val nameToResourceIdMapCache: Map<String, Int> by lazy {
        BR::class.java.fields
                .filter { it.type == Int::class.javaPrimitiveType }
                .map {
                    val name = it.name
                    val resourceId = BR::class.java.getDeclaredField(name).getInt(it)
                    name to resourceId
                }
                .toMap()
    }

    fun getResourceId(name: String): Int {
        // An "is" prefix before an upper-case letter is dropped and that letter lower-cased,
        // so isVisible looks up visible.
        val key = if (name.length > 2 && name.startsWith("is") && name[2].isUpperCase()) {
            "${name[2].lowercaseChar()}${name.substring(3)}"
        } else {
            name
        }

        val result: Int = nameToResourceIdMapCache[key] ?: 0

        if (result == 0) {
            // Logs both the given name and the looked-up key, for example isVisible (visible).
            Timber.w("Couldn't find data binding id for name: $name ($key)")
        }

        return result
    }
}
