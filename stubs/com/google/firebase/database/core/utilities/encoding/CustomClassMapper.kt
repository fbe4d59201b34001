// Stand-in for Firebase Realtime Database's class mapper (firebase-database is not served): turns the
// app's models into the store's plain tree and back, by their properties' names.
package com.google.firebase.database.core.utilities.encoding

import com.google.firebase.database.DatabaseException
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Converts between the app's objects and the store's plain tree: models go out as maps of their
 * fields by name, and plain maps come back into models through a no-argument constructor and field
 * writes, with lists held as maps keyed by index.
 */
object CustomClassMapper {
    /** A model, map, list, enum or leaf as the tree holds it: maps of String keys; String, Long, Double, Boolean leaves. */
    @JvmStatic
    fun convertToPlainJavaTypes(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Double, is Float -> value.toDouble()
        is Number -> value.toLong()
        is Char -> value.toString()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.mapNotNull { (k, v) -> convertToPlainJavaTypes(v)?.let { k.toString() to it } }
            .toMap(LinkedHashMap()).ifEmpty { null }
        is Iterable<*> -> value.mapIndexedNotNull { i, v -> convertToPlainJavaTypes(v)?.let { i.toString() to it } }
            .toMap(LinkedHashMap()).ifEmpty { null }
        is Array<*> -> convertToPlainJavaTypes(value.asList())
        else -> propertiesOf(value.javaClass).mapNotNull { field ->
            convertToPlainJavaTypes(field.get(value))?.let { field.name to it }
        }.toMap(LinkedHashMap()).ifEmpty { null }
    }

    /** A stored node as the app reads it: a map keyed 0..n-1 reads as a list. */
    @JvmStatic
    fun toPlainValue(data: Any?): Any? {
        if (data !is Map<*, *>) return data
        val values = data.mapValues { toPlainValue(it.value) }
        val indexes = data.keys.map { (it as String).toIntOrNull() }
        return if (indexes.isNotEmpty() && indexes.sortedBy { it ?: -1 } == indexes.indices.toList()) {
            indexes.indices.map { values[it.toString()] }
        } else values
    }

    /** Maps a plain value onto the given class; a model gets each property that the value names. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> convertToCustomClass(value: Any?, type: Class<T>): T? {
        if (value == null) return null
        return when {
            type == Any::class.java -> value
            type == String::class.java -> value as? String ?: fail(value, type)
            type == java.lang.Long::class.java || type == java.lang.Long.TYPE -> number(value, type).toLong()
            type == Integer::class.java || type == Integer.TYPE -> number(value, type).toInt()
            type == java.lang.Double::class.java || type == java.lang.Double.TYPE -> number(value, type).toDouble()
            type == java.lang.Float::class.java || type == java.lang.Float.TYPE -> number(value, type).toFloat()
            type == java.lang.Boolean::class.java || type == java.lang.Boolean.TYPE -> value as? Boolean ?: fail(value, type)
            type.isEnum -> type.enumConstants.firstOrNull { (it as Enum<*>).name == value } ?: fail(value, type)
            Map::class.java.isAssignableFrom(type) -> value as? Map<*, *> ?: fail(value, type)
            List::class.java.isAssignableFrom(type) -> value as? List<*> ?: fail(value, type)
            value is Map<*, *> -> toModel(value, type)
            else -> fail(value, type)
        } as T
    }

    private fun <T> toModel(value: Map<*, *>, type: Class<T>): T {
        val instance = try {
            type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: ReflectiveOperationException) {
            throw DatabaseException("Class ${type.name} does not define a no-argument constructor.", e)
        }
        for (field in propertiesOf(type)) {
            if (value.containsKey(field.name)) field.set(instance, convertToCustomClass(value[field.name], field.type.kotlin.javaObjectType))
        }
        return instance
    }

    private fun number(value: Any, type: Class<*>): Number = value as? Number ?: fail(value, type)

    private fun fail(value: Any, type: Class<*>): Nothing =
        throw DatabaseException("Failed to convert value of type ${value.javaClass.name} to ${type.name}")

    /**
     * Reads every non-static, non-transient, non-synthetic declared field up the superclass chain,
     * private ones included; the library instead maps public getters, setters and fields and
     * honours its PropertyName and Exclude annotations.
     */
    private fun propertiesOf(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()
}
