/*
 * Anything that exposes the JavaElement model it is built on.
 */
package model.holder

import javamodel.JavaElement

interface HasModel : ec.w_2 {
    val model: JavaElement
}
