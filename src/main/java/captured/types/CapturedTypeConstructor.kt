/*
 * Models a captured type projection as a type constructor with no type parameters and no
 * declaration descriptor. It gets its single supertype from the projection's kind and its
 * built-ins from the projected type's own constructor.
 */
package captured.types

import attributes.TypeAttributes
import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.Variance
import types.KotlinType
import types.TypeConstructor
import types.TypeProjection

/**
 * Represents the type constructor of captured types,
 * such as ``in Int`` in ``Array<in Int>``
 * or ``out CharSequence`` in ``MutableList<out CharSequence>``.
 */
class CapturedTypeConstructor(
        val typeProjection: TypeProjection): TypeConstructor {

    var typeAttributes: TypeAttributes? = null
    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()
    /**
     * For an OUT projection such as out CharSequence, the list holds just CharSequence. For an in
     * or invariant projection, the one supertype comes from the built-ins instead.
     */
    override fun getSupertypes(): Collection<KotlinType> = listOf(
            if (typeProjection.projectionKind == Variance.OUT_VARIANCE) typeProjection.type
            else builtIns.p())
    override fun isDenotable(): Boolean = false
    override fun getDeclarationDescriptor(): ClassifierDescriptor? = null
    override fun getBuiltIns(): KotlinBuiltIns = typeProjection.type.constructor.builtIns
    override fun toString(): String = "CapturedTypeConstructor($typeProjection)"
}
