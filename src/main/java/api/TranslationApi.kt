package api

import com.fendelio.s.eltelio.bans.rest.model.AdditionalInfoTranslationDto
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TranslationApi {

    /**
     * The translations into language of the additional infos whose comma-separated ids are given.
     */
    @GET("translations")
    fun getAdditionalInfoTranslations(
        @Query("ids") ids: String,
        @Query("language") language: String
    ): Single<Response<List<AdditionalInfoTranslationDto>>>
}
