/*
 * Creates reflection-based JSON adapters for Kotlin classes. create resolves each stored property
 * to a JSON name, its matching constructor parameter and a Moshi adapter for its field type, and
 * KotlinClassAdapter uses these bindings in both directions. Reading collects values by name,
 * fills the primary constructor from them and then sets the remaining mutable properties. Writing
 * emits every binding in list order.
 */
package json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField

/**
 * Moshi adapters for the app's Kotlin classes (the REST DTOs). Each property with a backing field
 * goes under the name its @Json gives, on the field (@field:Json), on the constructor parameter or
 * on the property, else under its own name. A value missing from the JSON takes the constructor's
 * default, or null where the type allows it; otherwise reading fails.
 */
class MoshiAdapterFactory : JsonAdapter.Factory {

    /**
     * Returning null leaves the type to Moshi's other factories: qualifier-annotated requests,
     * classes without Kotlin metadata, kotlin.* types, enums, interfaces and abstract classes.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = Types.getRawType(type)
        if (annotations.isNotEmpty() || !raw.isAnnotationPresent(Metadata::class.java) || raw.name.startsWith("kotlin.") ||
            raw.isEnum || raw.isInterface || Modifier.isAbstract(raw.modifiers)) return null
        val constructor = raw.kotlin.primaryConstructor ?: return null
        // Lets private constructors be called.
        constructor.isAccessible = true
        // Properties without a Java field, such as computed getters, and those whose field is
        // static or transient get no binding.
        val bindings = raw.kotlin.memberProperties.mapNotNull { property ->
            val field = property.javaField?.takeUnless { Modifier.isStatic(it.modifiers) || Modifier.isTransient(it.modifiers) }
                ?: return@mapNotNull null
            property.isAccessible = true
            val parameter = constructor.parameters.firstOrNull { it.name == property.name }
            // The field's annotation wins over the parameter's, which wins over the property's.
            val json = field.getAnnotation(Json::class.java) ?: parameter?.findAnnotation() ?: property.findAnnotation()
            val name = json?.name?.takeUnless { it == Json.UNSET_NAME } ?: property.name
            Binding(name, property, parameter, moshi.adapter<Any?>(field.genericType))
        }
        return KotlinClassAdapter(constructor, bindings)
    }

    private class Binding(
        val name: String,
        val property: KProperty1<*, *>,
        val parameter: KParameter?,
        val adapter: JsonAdapter<Any?>,
    )

    /**
     * If two bindings share a name, associateBy keeps the later one.
     */
    private class KotlinClassAdapter(val constructor: KFunction<Any>, val bindings: List<Binding>) : JsonAdapter<Any>() {
        private val byName = bindings.associateBy { it.name }

        override fun fromJson(reader: JsonReader): Any? {
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
            val values = HashMap<Binding, Any?>()
            reader.beginObject()
            while (reader.hasNext()) {
                val binding = byName[reader.nextName()]
                // Unknown keys are skipped; a repeated key overwrites its earlier value.
                if (binding == null) reader.skipValue() else values[binding] = binding.adapter.fromJson(reader)
            }
            reader.endObject()
            val arguments = HashMap<KParameter, Any?>()
            for (parameter in constructor.parameters) {
                val binding = bindings.firstOrNull { it.parameter == parameter }
                when {
                    // A key that is present with a JSON null still counts as given here.
                    binding != null && binding in values -> arguments[parameter] = values[binding]
                    // The parameter is left out of arguments so that callBy uses its default. For
                    // A(val x: Int = 5, val y: String?), reading {} gives x = 5 and y = null.
                    parameter.isOptional -> Unit
                    parameter.type.isMarkedNullable -> arguments[parameter] = null
                    else -> throw JsonDataException("Required value '${binding?.name ?: parameter.name}' missing at ${reader.path}")
                }
            }
            val instance = constructor.callBy(arguments)
            // Properties outside the constructor are set afterwards; read-only ones are not
            // mutable and are passed over.
            values.filterKeys { it.parameter == null }.forEach { (binding, value) ->
                @Suppress("UNCHECKED_CAST")
                (binding.property as? KMutableProperty1<Any, Any?>)?.set(instance, value)
            }
            return instance
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // A null value writes JSON null instead of an object.
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            for (binding in bindings) {
                writer.name(binding.name)
                @Suppress("UNCHECKED_CAST")
                binding.adapter.toJson(writer, (binding.property as KProperty1<Any, Any?>).get(value))
            }
            writer.endObject()
        }
    }
}
