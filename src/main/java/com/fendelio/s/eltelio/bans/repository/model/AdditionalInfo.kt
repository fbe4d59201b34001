/*
 * Holds one additional info entry and picks its display text: translatedTextOrDefault asks
 * translations() for stored rows matching this id and the device language, and uses the first
 * row's text or falls back to text.
 */
package com.fendelio.s.eltelio.bans.repository.model

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.cache.ModelLruCache as d_2
import java.util.Locale

class AdditionalInfo(
        var id:Long = 0,
        var text: String = "",
        var type: String = "ADDITIONAL_MESSAGE",
        var value: Double? = .0,
        additionalInfoTranslations: List<AdditionalInfoTranslation> = listOf()
) {
    companion object{
        @JvmField
        val cache = d_2<AdditionalInfo>(500)
    }

    /**
     * Queries the database again on every read; when several rows match, whichever the query
     * returns first wins, since no ordering is applied.
     */
    val translatedTextOrDefault: String get() {
        val translations = this.translations()
        return if (translations.isNotEmpty()) {
            translations.first().text
        } else {
            this.text
        }
    }

    // Queries the translations of this info for the device language
    fun translations(): List<AdditionalInfoTranslation> {
        val conditions = SQLite.select().from(AdditionalInfoTranslation::class.java).where()
        conditions.and(AdditionalInfoTranslation_Table.id.equalTo(id))
        // Lowercasing with Locale.ROOT gives the same result whatever the device locale is.
        conditions.and(AdditionalInfoTranslation_Table.languageCode.equalTo(Locale.getDefault().language.lowercase(Locale.ROOT)))
        return conditions.queryList()
    }
}
