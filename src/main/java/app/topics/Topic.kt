/*
 * Identifies a topic by its taxonomy version, model version and topic code; two topics are equal
 * only when all three match.
 */
package app.topics

class Topic(
    val taxonomyVersion: Long,
    val modelVersion: Long,
    val topicCode: Int
){
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is Topic -> false
        taxonomyVersion != other.taxonomyVersion -> false
        modelVersion != other.modelVersion -> false
        topicCode != other.topicCode -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = taxonomyVersion.hashCode()
        result = 31 * result + modelVersion.hashCode()
        // For example, taxonomy version 1, model version 2 and code 3 give (1 * 31 + 2) * 31 + 3 =
        // 1026.
        result = 31 * result + topicCode.hashCode()
        return result
    }

    override fun toString() = with(StringBuilder("Topic { ")) {
        append("TaxonomyVersion=").append(taxonomyVersion).append(", ")
        append("ModelVersion=").append(modelVersion).append(", ")
        append("TopicCode=").append(topicCode).append(" }")
    }.toString()
}
