package app.analytics

/**
 * Built only through Builder. toString prints the name and params.
 */
class AnalyticsEvent private constructor(val name: String, val params: Map<String, Any>) {

    // The third argument is unused; callers pass null. Parameters without a value are left out.
    constructor(name: String, params: Map<String, Any?>, unused: Any? = null) :
        this(name, params.entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())

    override fun toString() = "AnalyticsEvent{" +
        "name='$name', " +
        "params=$params" +
    '}'

    class Builder(private val name: String) {

        private val params: MutableMap<String, Any> = mutableMapOf()

        fun addParam(name: String, value: Any): Builder {
            // Reusing a name replaces its earlier value.
            params[name] = value
            return this
        }

        fun build() = AnalyticsEvent(name, params)

    }

}
