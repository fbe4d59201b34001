/*
 * Describes a class: kind flags, superclass, qualified name, members and nested class names.
 */
package javamodel

import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassModel : ClassifierModel, ModifierOwner, TypeParamOwner {
  val isSealed: Boolean
  val originKind: LightClassOriginKind?
  val isCompanion: Boolean
  val isInner: Boolean
  val superclass: ClassModel?
  val fqName: FqName
  val methods: Collection<FunctionModel>
  val constructors: Collection<MethodModel>
  val fields: Collection<FieldModel>
  /**
   * Separate from typeParameters inherited through TypeParamOwner, and typed as TypeParameterModel
   * rather than TypeParamElement.
   */
  val typeParameters2: Collection<TypeParameterModel>
  val nestedClassNames: Collection<Name>
}
