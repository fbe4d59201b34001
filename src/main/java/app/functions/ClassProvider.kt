package app.functions

import yb.e_2

interface ClassProvider : e_2 {

    /**
     * The Class object this provider exposes, of any type.
     */
    val javaClass: Class<*>
}
