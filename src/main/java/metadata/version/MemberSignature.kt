/*
 * Identifies a member by a name and a type descriptor. The field and method variants differ only
 * in how they join the two into text. toString is final and delegates to asString, so each
 * variant's text form is fixed there. Equality and hashing compare both parts within the same
 * variant only, so a field and a method with identical parts are never equal.
 */
package metadata.version

abstract class MemberSignature {
    abstract fun getName(): String

    abstract fun getDesc(): String

    /**
     * Name and descriptor joined into one string.
     */
    abstract fun asString(): String

    final override fun toString(): String = asString()

    class FieldSignature(
        private val name: String,
        private val desc: String
    ) : MemberSignature() {
        override fun getName(): String = name
        override fun getDesc(): String = desc
        // Field form has no separator: name "x" with descriptor "I" gives "xI".
        override fun asString(): String = "$name$desc"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return (other is FieldSignature && name == other.name && desc == other.desc)
        }

        // Uses the same two parts as equals, so equal signatures always hash alike.
        override fun hashCode(): Int = name.hashCode() * 31 + desc.hashCode()
    }

    class MethodSignature(
        private val name: String,
        private val desc: String
    ) : MemberSignature() {
        override fun getName(): String = name
        override fun getDesc(): String = desc
        /**
         * Method form puts a colon between the parts: "foo" with "()V" gives "foo:()V".
         */
        override fun asString(): String = "$name:$desc"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return (other is MethodSignature && name == other.name && desc == other.desc)
        }

        override fun hashCode(): Int = name.hashCode() * 31 + desc.hashCode()
    }
}
