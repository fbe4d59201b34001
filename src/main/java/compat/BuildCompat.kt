package compat

open class BuildCompat : ob.a_2() {

    object SdkVersionHolder {
        /**
         * Evaluated once, on first access to SdkVersionHolder; callers must handle null, for
         * example where the class is absent.
         */
        val sdkInt: Int? = run {
            // Build.VERSION.SDK_INT read via reflection; null when unavailable or not positive
            val result = try {
                val version = Class.forName("android.os.Build\$VERSION")
                // A null receiver works because SDK_INT is a static field.
                val value = version.getField("SDK_INT").get(null)
                // A non-Int value becomes null instead of throwing.
                value as? Int
            } catch (t: Throwable) { null }
            result?.takeIf { it > 0 }
        }
    }
}
