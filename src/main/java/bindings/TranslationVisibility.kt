package bindings

import java.util.Locale

/**
 * The additional info is kept in English, so an English-speaking device is not offered its
 * translation.
 */
fun isTranslationHidden(): Boolean = Locale.getDefault().language == Locale.ENGLISH.language
