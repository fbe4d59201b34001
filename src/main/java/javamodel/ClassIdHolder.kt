package javamodel

interface ClassIdHolder : NamedElement {
  val classId: xc.a_2
  /**
   * Separate from classId; both are non-null.
   */
  val simpleName: xc.d_2
}
