/*
 * Element declaring an ordered list of type parameters.
 */
package javamodel

interface TypeParamOwner : JavaElement {
  val typeParameters: List<TypeParamElement>
}
