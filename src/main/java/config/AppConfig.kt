package config

object AppConfig {

    /**
     * Premium users' bans are translated as the details screen starts unless the system property
     * autoTranslationDisabled is true.
     */
    @JvmStatic
    fun isAutoTranslationDisabled(): Boolean = java.lang.Boolean.getBoolean("autoTranslationDisabled")
}
