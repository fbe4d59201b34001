/*
 * Annotated value parameter with a name, a type and whether it has a default value.
 */
package javamodel

import kotlin.reflect.jvm.internal.impl.name.Name

interface ValueParam : AnnotatedElement {
  val name: Name
  val type: TypeModel
  fun hasDefault(): Boolean
}
