/*
 * Type model naming its PrimitiveType, which may be null.
 */
package javamodel

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

interface PrimitiveTypeModel : TypeModel {
  val type: PrimitiveType?
}
