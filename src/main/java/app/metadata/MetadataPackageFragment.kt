/*
 * Reads a package's declarations from a ProtoBuf PackageFragment through the given context, with
 * all behavior inherited from DeserializedPackageFragmentImpl; the class only passes null as the
 * last superclass argument and adds PackageFragmentMarker.
 */
package app.metadata

import descriptors.ModuleDescriptor
import extensions.DeserializationContext
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl
import markers.PackageFragmentMarker
import providers.PackageFragmentProvider
import storage.StorageManager

class MetadataPackageFragment(
	storageManager: StorageManager,
	packageFragmentProvider: PackageFragmentProvider,
	module: ModuleDescriptor,
	packageProto: PackageFragment,
	context: DeserializationContext
)
:	DeserializedPackageFragmentImpl(
			storageManager,
			packageFragmentProvider,
			module,
			packageProto,
			context,
			null
		),
	PackageFragmentMarker
