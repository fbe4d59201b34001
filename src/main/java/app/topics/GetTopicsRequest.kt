/*
 * Value holder for a topics request. Equality compares the SDK name and the record-observation
 * flag. The hash is 31 times the name's hash plus the flag's hash, so equal requests hash alike.
 */
package app.topics

class GetTopicsRequest(
    val adsSdkName: String = "",
    val shouldRecordObservation: Boolean = false
){
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is GetTopicsRequest -> false
        adsSdkName != other.adsSdkName -> false
        shouldRecordObservation != other.shouldRecordObservation -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = adsSdkName.hashCode()
        result = 31 * result + shouldRecordObservation.hashCode()
        return result
    }

    override fun toString() = StringBuilder("GetTopicsRequest: ")
        .append("adsSdkName=").append(adsSdkName).append(", ")
        .append("shouldRecordObservation=").append(shouldRecordObservation).toString()
}
