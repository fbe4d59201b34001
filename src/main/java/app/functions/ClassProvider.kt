/*
 * A class-based declaration container that also exposes the Java class it belongs to.
 */
package app.functions

import kotlin.jvm.internal.ClassBasedDeclarationContainer

interface ClassProvider : ClassBasedDeclarationContainer {

    val javaClass: Class<*>
}
