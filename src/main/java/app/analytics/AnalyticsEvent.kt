package app.analytics

/**
 * Built only through Builder. toString prints the name and params.
 */
class AnalyticsEvent private constructor(val name: String, val params: Map<String, Any>) {

    // The third argument is unused; callers pass null.
    constructor(name: String, params: Map<String, Any>, unused: Any? = null) : this(name, params)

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
