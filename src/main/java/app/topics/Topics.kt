/*
 * Holds a list of topics compared as a set, also requiring equal list sizes, so order is ignored.
 */
package app.topics

import java.util.Objects

class Topics(val topics: List<Topic>){
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Topics -> false
        topics.size != other.topics.size -> false
        // For example, [a, a, b] equals [a, b, b] because both have the same size and the same
        // set.
        HashSet(topics) != HashSet(other.topics) -> false
        else -> true
    }

    override fun hashCode() = Objects.hash(HashSet(topics))

    override fun toString() = StringBuilder("Topics=").append(topics).toString()
}
