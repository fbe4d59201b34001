package javamodel

interface AnnotatedElement : JavaElement {
  val annotations: Collection<JavaClassModel>
  /**
   * The result is nullable; callers must handle a lookup with no match.
   */
  fun findAnnotation(fqName: xc.b_2): JavaClassModel?
  val isStatic: Boolean
}
