package javamodel

interface JavaClassModel : JavaElement {
  val classId: xc.a_2
  /**
   * Nullable; callers must handle a class with no outer class.
   */
  val outerClass: ClassModel?
  val namedMembers: Collection<NamedElement>
}
