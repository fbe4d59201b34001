/*
 * Holds a module descriptor with its runtime package part provider; the class loader holder is a
 * constructor parameter only, not a property.
 */
package app.reflect

import app.functions.ClassLoaderHolder
import kotlin.reflect.jvm.internal.components.RuntimePackagePartProvider
import metadata.ModuleDescriptorInfo

class ReflectionModuleInfo(
    val moduleDescriptor: ModuleDescriptorInfo,
    val packagePartProvider: RuntimePackagePartProvider,
    classLoaderHolder: ClassLoaderHolder
)
