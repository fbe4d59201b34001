/*
 * Model element with annotations, lookup by qualified name, and a static flag.
 */
package javamodel

import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotatedElement : JavaElement {
  val annotations: Collection<JavaClassModel>
  fun findAnnotation(fqName: FqName): JavaClassModel?
  val isStatic: Boolean
}
