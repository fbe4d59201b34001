package com.fendelio.s.eltelio.bans.repository.model

import java.util.Locale
import l8.f_2
import l8.l_2
import l8.n_2
import l8.o_2
import s8.d_2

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
     * Uses the first translation matching the device language, falling back to text when none
     * exists. Every call runs a new query.
     */
    fun getTranslatedTextOrDefault(): String {
        val translations = this.translations()
        return if (translations.isNotEmpty()) {
            translations.first().text
        } else {
            this.text
        }
    }

    // Queries the translations of this info for the device language
    fun translations(): List<AdditionalInfoTranslation> {
        val from = f_2(n_2(), AdditionalInfoTranslation::class.java)
        val conditions = l_2()
        conditions.y("AND", AdditionalInfoTranslation_Table.id.a(id))
        // Lowercasing with Locale.ROOT keeps the code free of default-locale casing rules, such as
        // Turkish dotted i.
        conditions.y("AND", AdditionalInfoTranslation_Table.languageCode.a(Locale.getDefault().language.lowercase(Locale.ROOT)))
        return o_2(from, conditions).q()
    }
}
