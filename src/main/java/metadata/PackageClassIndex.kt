/*
 * Indexes the classes of one serialized package fragment by class id, and builds class data for
 * them on demand. The map is filled once, at construction. Each lookup pairs the stored protobuf
 * class with the shared name resolver, the container source and the result of classFactory.
 */
package metadata

import declarations.AnnotationSource
import deserialization.AbstractVersion
import deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import names.ClassId
import runtime.ClassIds

class PackageClassIndex(
    fragment: ProtoBuf.PackageFragment,
    val nameResolver: NameResolver,
    val containerSource: AbstractVersion,
    val classFactory: (ClassId) -> AnnotationSource?
) : ClassResolver {
    val classesById: Map<ClassId, ProtoBuf.Class>

    init {
        // associateBy keeps the last entry, so a later class resolving to the same id replaces an
        // earlier one.
        classesById = fragment.class_List.associateBy {
            ClassIds.getClassId(nameResolver, it.fqName)
        }
    }

    override fun findClassData(classId: ClassId): ClassData? {
        // Unknown ids return null without calling classFactory.
        val clazz = classesById[classId] ?: return null
        return ClassData(nameResolver, clazz, containerSource, classFactory(classId))
    }
}
