/*
 * Builds one protobuf ExtensionRegistryLite holding the metadata extensions and hands it, together
 * with the same extensions, to ExtensionProtocol as a single shared object. The registry is built
 * once, when the object is first initialized.
 */
package app.metadata

import extensions.MetadataExtensions
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import serialization.ExtensionProtocol

object MetadataExtensionRegistry : ExtensionProtocol(
	metadataExtensionRegistry(),
	MetadataExtensions.packageShortClassName,
	MetadataExtensions.constructorAnnotation,
	MetadataExtensions.classAnnotation,
	MetadataExtensions.functionAnnotation,
	MetadataExtensions.propertyAnnotation,
	MetadataExtensions.enumEntryAnnotation,
	MetadataExtensions.compileTimeValue,
	MetadataExtensions.parameterAnnotation,
	MetadataExtensions.typeAnnotation,
	MetadataExtensions.typeParameterAnnotation
)

/**
 * Each extension given to the protocol above must also be added here, or messages parsed with this
 * registry will not recognize that extension's fields; the order of the add calls does not matter.
 */
private fun metadataExtensionRegistry() : ExtensionRegistryLite {
	return ExtensionRegistryLite().apply {
		add(MetadataExtensions.packageShortClassName)
		add(MetadataExtensions.classAnnotation)
		add(MetadataExtensions.constructorAnnotation)
		add(MetadataExtensions.functionAnnotation)
		add(MetadataExtensions.propertyAnnotation)
		add(MetadataExtensions.compileTimeValue)
		add(MetadataExtensions.enumEntryAnnotation)
		add(MetadataExtensions.parameterAnnotation)
		add(MetadataExtensions.typeAnnotation)
		add(MetadataExtensions.typeParameterAnnotation)
	}
}
