/*
 * Method model that is also a TypeModel, with a signature, an owner and type arguments.
 */
package javamodel

interface MethodModel : AnnotatedElement, TypeModel {
  val typeArguments: List<TypeModel>
  val signature: String
  val containingClass: ClassifierModel
  val isVarargs: Boolean
  val methodName: String
}
