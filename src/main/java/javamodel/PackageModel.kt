/*
 * Package model with a qualified name, a subclasses collection of packages, and class lookup
 * filtered by a Name predicate.
 */
package javamodel

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface PackageModel : AnnotatedElement, JavaElement {
  val packageFqName: FqName
  val subclasses: Collection<PackageModel>
  fun findClasses(nameFilter: Function1<in Name, Boolean>): Collection<ClassModel>
}
