/*
 * Type parameter model whose bounds are listed as ValueParam entries.
 */
package javamodel

interface TypeParameterModel : MemberModel, TypeParamOwner {
  val bounds: List<ValueParam>
}
