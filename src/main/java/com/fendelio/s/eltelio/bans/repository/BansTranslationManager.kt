/*
 * Fetches translated additional info for a set of bans in the device language, stores it locally
 * and then returns one ban reloaded from the repository. The translations are saved in a single
 * transaction before the ban is read, so the returned ban can see them.
 */
package com.fendelio.s.eltelio.bans.repository

import api.TranslationApi
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfoTranslation
import io.reactivex.Single
import storage.QueryTask
import java.util.ArrayList
import java.util.Locale

class BansTranslationManager(private val translationApi: TranslationApi,
                             private val repository: BanRepository) {

    fun getTranslatedBan(id: Long, ids: List<Long>): Single<Ban> {
        // Ids go as one comma-separated parameter, so [3, 7] becomes "3,7"; the language is the
        // default locale's language code.
        return translationApi.getAdditionalInfoTranslations(ids.joinToString(","), Locale.getDefault().language)
            .map { translations ->
                val list : MutableList<AdditionalInfoTranslation> = ArrayList()
                if (!translations.isSuccessful) {
                    // Throwing inside map turns an unsuccessful response into an error of the
                    // returned Single, carrying the error body text.
                    throw Exception(translations.errorBody()?.string())
                }
                // A missing body leaves the list empty, and the empty list is still saved.
                translations.body()?.forEach {
                    list += AdditionalInfoTranslation().apply {
                        this.id = it.id
                        this.languageCode = it.language
                        this.text = it.translation
                    }
                }

                repository.sqLiteProvider.database.executeTransaction(QueryTask(repository.buildQuery(AdditionalInfoTranslation::class.java, list)))
                list
            }
            .flatMap {
                // The ban is read from the repository once the translations are saved, so id need not be one of
                // ids.
                repository.getBansById(id)
            }
    }
}
