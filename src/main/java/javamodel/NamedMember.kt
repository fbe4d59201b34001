package javamodel

interface NamedMember : JavaElement {
  /**
   * Same xc.d_2 type as NamedElement.name.
   */
  val name: xc.d_2
}
