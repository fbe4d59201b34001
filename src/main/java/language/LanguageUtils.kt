package language

import bindings.isTranslationHidden

/**
 * The device language against the language the bans are written in (English). The purchase
 * dialogs offer the translation benefit only on other languages.
 */
object LanguageUtils {

    @JvmStatic
    fun isDefaultLanguage(): Boolean = isTranslationHidden()
}
