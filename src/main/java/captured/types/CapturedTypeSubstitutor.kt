/*
 * Hands captured-projection creation to the base substitution, then passes each result to a
 * further step together with the type parameter behind the substituted type's constructor, when
 * there is one. The nullable flag given at construction fixes what isNullable reports.
 */
package captured.types

import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import types.KotlinType
import types.Substitution
import types.TypeProjection
import types.TypeSubstitution

class CapturedTypeSubstitutor(
        original: Substitution,
        val nullableFlag: Boolean,
        base: Substitution): TypeSubstitution(base) {

    override fun isNullable(): Boolean = nullableFlag

    override fun createCapturedProjection(type: KotlinType): TypeProjection? =
            base.createCapturedProjection(type)?.let {
                CapturedTypeConstructorKt.a(it, type.constructor.declarationDescriptor as? TypeParameterDescriptor)
            }
}
