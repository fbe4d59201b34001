package javamodel

interface ValueParam : AnnotatedElement {
  val name: xc.d_2
  val type: TypeModel
  /**
   * A function rather than a property, so implementers may compute it on each call.
   */
  fun hasDefault(): Boolean
}
