/*
 * Named element that also exposes a ClassId and a simple Name.
 */
package javamodel

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassIdHolder : NamedElement {
  val classId: ClassId
  val simpleName: Name
}
