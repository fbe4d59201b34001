package javamodel

interface NamedElement {
  /**
   * Shares the xc.d_2 name type with NamedMember, but the two interfaces are unrelated.
   */
  val name: xc.d_2
}
