package javamodel

import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedMember : JavaElement {
  /**
   * Same Name type as NamedElement.name.
   */
  val name: Name
}
