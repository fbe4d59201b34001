/*
 * Annotated, modified, named member that always belongs to a containing class.
 */
package javamodel

interface MemberModel : AnnotatedElement, ModifierOwner, NamedMember {
  val containingClass: ClassModel
}
