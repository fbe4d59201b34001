/*
 * Exercises the app's REST interfaces end to end against the RestServer class rule, building each
 * client the way the app's own providers do. Each test takes a service for one base URL, makes
 * calls and checks the decoded bodies, headers and HTTP codes. The tests cover ban updates and
 * bans, a place search whose result feeds a route request, and token, profile and licence calls.
 * Blocking calls (execute, blockingGet, blockingFirst) keep each test's steps strictly in order.
 */
package com.fendelio.s.eltelio

import api.TranslationApi
import app.di.providers.RetrofitFactory
import app.di.providers.ServiceProvider
import app.di.providers.ServicesModule
import app.bans.api.BanApi
import app.login.UserTokenApi
import auth.token.TokenApi
import com.fendelio.s.eltelio.bans.rest.model.BanUpdateDto
import com.fendelio.s.eltelio.bans.rest.model.BanUpdatesQueryDto
import com.fendelio.s.eltelio.common.DayOfWeek
import com.fendelio.s.eltelio.common.rest.model.AppDefaultTokenCredentialsDto
import com.fendelio.s.eltelio.common.rest.model.TokenCredentialsDto
import com.fendelio.s.eltelio.premium.rest.model.ActivateLicenceDto
import com.fendelio.s.eltelio.roads.model.RouteFilter
import com.fendelio.s.eltelio.roads.model.RouteRequest
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import places.PlacesApiService
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import routes.RoutesApi
import service.SubscriptionsService
import user.api.UserProfileApi
import java.time.OffsetDateTime
import javax.inject.Provider

class RestApiTest {

    companion object {
        /**
         * These three URLs are matched by value in service's when, and any other URL falls to the
         * data case.
         */
        const val DATA = "https://data.route-rules.example/api/rest/"
        const val ACCOUNTS = "https://accounts.fleet-portal.example/api/rest/v1/"
        const val AUTH = "https://auth.fleet-portal.example/oauth2/"

        /**
         * ClassRule with JvmField exposes the server as a static field, so JUnit applies it once
         * around all tests of the class rather than once per test.
         */
        @ClassRule
        @JvmField
        val server = RestServer()
    }

    /**
     * The REST client as the app's providers join it: ServiceProvider's Moshi, default client and
     * RxJava 2 call adapter, then RetrofitFactory's Retrofit for the host (1 accounts, 2 auth,
     * otherwise data with the error-handling wrapper), the base URL through the app's setting.
     */
    private fun <T> service(baseUrl: String, type: Class<T>): T {
        val module = ServicesModule()
        val moshi = ServiceProvider(module, 2).get() as Moshi
        // PlacesApiService and both token APIs are built on AUTH, so they share case 2 even though
        // they serve different purposes.
        val caseId = when (baseUrl) { ACCOUNTS -> 1; AUTH -> 2; else -> 4 }
        val factory = RetrofitFactory(module, Provider { ServiceProvider(module, 1).get() }, Provider { ServiceProvider(module, 3).get() },
            Provider { MoshiConverterFactory.create(moshi) }, caseId)
        return (factory.get() as Retrofit).create(type)
    }

    @Test
    fun banUpdatesComePagedSinceTheTimestampAndBansByTheirIds() {
        val banApi = service(DATA, BanApi::class.java)
        // The second query value comes back as the X-Page header, so this response is that page
        // out of three.
        val updates = banApi.getBanUpdates(BanUpdatesQueryDto("1796169600000", "2").asMap()).execute()
        assertEquals("2", updates.headers()["X-Page"])
        assertEquals("3", updates.headers()["X-Total-Pages"])
        assertEquals(listOf(4L, 26L), updates.body()!!.map { it.id })
        assertEquals(BanUpdateDto.UpdateTypes.DELETED, updates.body()!![1].updateType)

        // Ids go as one comma-separated string. The asserts fix the response order as AT before
        // PL, so the indexes below depend on it.
        val bans = banApi.getBans("7,4").execute().body()!!
        assertEquals(listOf("AT", "PL"), bans.map { it.countryCode })
        assertEquals(setOf(DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY), bans[1].days)
        assertEquals("Nur laute Lkw", bans[0].additionalInformation.single().translations["de"])
        assertEquals(401L, bans[0].overlays!!.single().id)

        // TranslationApi returns a Single of Response, hence blockingGet and then body. The
        // translations come back in the order of the requested ids.
        val translations = service(DATA, TranslationApi::class.java)
            .getAdditionalInfoTranslations("101,114", "fr").blockingGet().body()!!
        assertEquals(listOf("[fr] Trucks over 7.5 t", "[fr] Noisy trucks only; low-noise certified trucks may drive"), translations.map { it.translation })
    }

    @Test
    fun routesCrossTheCountriesBetweenThePlacesFoundBySearch() {
        val places = service(AUTH, PlacesApiService::class.java)
        // single() fails unless exactly one suggestion matches, and its locationId is what lookup
        // takes.
        val suggestion = places.autosuggest(mapOf("query" to "vien", "maxResults" to "5")).blockingGet().suggestions.single()
        val vienna = places.lookup(mapOf("id" to suggestion.locationId)).blockingGet()
        assertEquals("Vienna, Austria", vienna.address.label)

        val departure = "2026-07-03T10:00:00+02:00"
        val request = RouteRequest(
            listOf(LatLng(52.52, 13.405), LatLng(vienna.position.lat, vienna.position.lng)),
            RouteFilter(departure = departure)
        )
        // Exactly one route is expected. Its mainRoute carries the countries, bans, distance and
        // times checked below.
        val route = service(DATA, RoutesApi::class.java).getRoutes(request).blockingGet().routes.single().mainRoute
        assertEquals(listOf("DE", "CZ", "AT"), route.countries)
        assertEquals(listOf(2L, 4L), route.bans)
        // Arrival must equal departure plus travelTime seconds, with both parsed with their
        // offsets. For example, a travelTime of 3600 would give 11:00+02:00.
        assertEquals(OffsetDateTime.parse(departure).plusSeconds(route.travelTime), OffsetDateTime.parse(route.arrival))
        // Distance only has to fall within this range, not match an exact value.
        assertTrue(route.distance in 550_000L..700_000L)
    }

    @Test
    fun signInAndTheLicenceServerAnswerFromTheirOwnStores() {
        // The app's default credentials alone must yield a non-empty token, and the !! fails the
        // test if none comes.
        assertTrue(service(AUTH, TokenApi::class.java).requestToken(AppDefaultTokenCredentialsDto.asMap()).blockingFirst().token!!.isNotEmpty())

        val userTokenApi = service(AUTH, UserTokenApi::class.java)
        val signedIn = userTokenApi.requestToken(
            TokenCredentialsDto("password", email = "anna@example.com", password = "anna-drives").asMap()
        ).blockingFirst()
        assertEquals(1L, signedIn.userId)
        assertEquals("anna", signedIn.username)
        // If the call succeeds, exceptionOrNull is null and the cast throws, so the test fails
        // instead of passing silently.
        val wrongPassword = runCatching {
            userTokenApi.requestToken(TokenCredentialsDto("password", email = "anna@example.com", password = "x").asMap()).blockingFirst()
        }.exceptionOrNull() as HttpException
        assertEquals(401, wrongPassword.code())

        // No token has been stored for this client, so the profile call is refused.
        val noToken = runCatching { service(ACCOUNTS, UserProfileApi::class.java).getUserProfile().blockingFirst() }.exceptionOrNull() as HttpException
        assertEquals(401, noToken.code())

        val subscriptions = service(ACCOUNTS, SubscriptionsService::class.java)
        // getLicences emits a Response, so a 403 arrives as a code rather than as an
        // HttpException, unlike the token and profile calls.
        assertEquals(403, subscriptions.getLicences(mapOf("deviceSerial" to "device-1")).blockingFirst().code())
        val activation = subscriptions.activateLicence("ABC-123", ActivateLicenceDto("ABC-123", "device-1")).blockingFirst()
        // A refused activation leaves the body null, and the reason is found only in the error
        // body.
        assertNull(activation.body())
        assertTrue(activation.errorBody()!!.string().contains("licence_code_invalid"))
    }
}
