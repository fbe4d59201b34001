/*
 * Function member model with return type, ordered parameters and a vararg flag.
 */
package javamodel

interface FunctionModel : MemberModel, TypeParamOwner {
  val returnType: TypeModel
  val parameters: List<ValueParam>
  val isVarargs: Boolean
}
