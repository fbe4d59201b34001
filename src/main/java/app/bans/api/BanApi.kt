package app.bans.api

import com.fendelio.s.eltelio.bans.rest.model.BanDto
import com.fendelio.s.eltelio.bans.rest.model.BanUpdateDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BanApi {

    /**
     * One page of the ban changes since a timestamp (query since, versionCode, page); the
     * X-Page and X-Total-Pages headers tell which page came and how many there are.
     */
    @GET("bans/updates")
    fun getBanUpdates(@QueryMap query: Map<String, String>): Call<List<BanUpdateDto>>

    /**
     * The bans with the given ids, sent as one comma-separated string such as "12,15".
     */
    @GET("bans")
    fun getBans(@Query("ids") ids: String): Call<List<BanDto>>
}
