package javamodel

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

interface ModifierOwner : JavaElement {
  /**
   * Typed as DescriptorVisibility, not as a Kotlin visibility modifier.
   */
  val visibility: DescriptorVisibility
  val isAbstract: Boolean
  val isExternal: Boolean
  val isDeprecated: Boolean
}
