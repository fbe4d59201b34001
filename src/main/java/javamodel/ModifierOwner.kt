package javamodel

interface ModifierOwner : JavaElement {
  /**
   * Typed as ec.g0_2, not as a Kotlin visibility modifier.
   */
  val visibility: ec.g0_2
  val isAbstract: Boolean
  val isExternal: Boolean
  val isDeprecated: Boolean
}
