/*
 * Element identified by a ClassId, with an optional outer class and named members.
 */
package javamodel

import kotlin.reflect.jvm.internal.impl.name.ClassId

interface JavaClassModel : JavaElement {
  val classId: ClassId
  val outerClass: ClassModel?
  val namedMembers: Collection<NamedElement>
}
