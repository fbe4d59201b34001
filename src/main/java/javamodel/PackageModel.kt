package javamodel

interface PackageModel : AnnotatedElement, JavaElement {
  val packageFqName: xc.b_2
  val subclasses: Collection<PackageModel>
  /**
   * Only names that pass the filter produce a ClassModel in the result.
   */
  fun findClasses(nameFilter: rb.l_2<in xc.d_2, Boolean>): Collection<ClassModel>
}
