/*
 * A named element that exposes the TypeModel it is declared with.
 */
package javamodel

interface HasType : NamedElement {
  val type: TypeModel
}
