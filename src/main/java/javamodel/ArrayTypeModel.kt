/*
 * Array type model with its element type and whether it is a vararg.
 */
package javamodel

interface ArrayTypeModel : TypeModel {
  val isVararg: Boolean
  val elementType: TypeModel
}
