/*
 * Field member model with its type plus final and isStatic2 flags.
 */
package javamodel

interface FieldModel : MemberModel {
  val isFinal: Boolean
  val isStatic2: Boolean
  val type: TypeModel
}
