package javamodel

import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedElement {
  /**
   * Shares the Name name type with NamedMember, but the two interfaces are unrelated.
   */
  val name: Name
}
