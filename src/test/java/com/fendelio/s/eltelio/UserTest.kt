/*
 * Tests sign-in, session, token and per-host authorization against the RestServer run as a class
 * rule, plus terms and feedback stored through Firebase's Realtime Database. Retrofit and OkHttp
 * clients are built from ServicesModule providers, as the application's component builds them. The
 * interceptors read userManager and tokenPrefs at call time, so saving or clearing a session
 * changes the headers of every later request. Before each test, RxJava's io and main schedulers
 * are switched to trampoline, so blocking calls and subscriptions finish on the test thread. After
 * each test they are reset.
 */
package com.fendelio.s.eltelio

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.UnauthorizedRefreshInterceptor
import app.core.DateProvider
import app.database.DatabaseHolder
import app.di.providers.RetrofitFactory
import app.di.providers.ServiceProvider
import app.di.providers.ServicesModule
import app.login.UserTokenApi
import app.rest.ApiUrls
import app.user.MoshiHolder
import app.user.UserManager
import app.user.UserStorage
import auth.exchange.TokenExchanger
import auth.exchange.ExchangeCallback
import auth.login.AccountChoiceMarker
import auth.login.ExchangePrefs
import auth.login.ExchangeView
import auth.login.LoginFlow
import auth.token.TokenApi
import auth.token.TokenPrefs
import com.fendelio.s.eltelio.common.rest.model.TokenCredentialsDto
import com.fendelio.s.eltelio.rating.model.FeedbackModel
import com.fendelio.s.eltelio.rating.request.SendFeedbackRequest
import com.fendelio.s.eltelio.terms.manager.TermsManager
import com.fendelio.s.eltelio.terms.request.GetTermsRequest
import com.fendelio.s.eltelio.terms.request.SendTermsRequest
import com.fendelio.s.eltelio.user.RemoteUserSyncRepository
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.squareup.moshi.Moshi
import eu.alvizo.authorization.model.TokenExchangeDto
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import store.FirestoreClient
import user.api.UserProfileApi
import javax.inject.Provider

/**
 * The plain Application means only the objects built in this class take part.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserTest {

    /**
     * One RestServer serves all tests in the class.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = RestServer()
    }

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val module = ServicesModule()
    /**
     * The cast shows this provider yields the Moshi instance, shared by UserStorage and the JSON
     * converter below.
     */
    private val moshi = ServiceProvider(module, 2).get() as Moshi
    private val userManager = UserManager(UserStorage(context, MoshiHolder(moshi)))
    /**
     * Holds the app token; the interceptors built in retrofit() read and clear it.
     */
    private val tokenPrefs = TokenPrefs(context)

    @Before
    fun runRxInline() {
        // Trampoline runs scheduled work at once on the calling thread, so no test waits on
        // background threads.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        // Restores default schedulers so other test classes are unaffected.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** The REST client as AppComponent joins it: default client, auth host, and the user client with the token and 401 interceptors. */
    private fun retrofit(caseId: Int, withSession: Boolean): Retrofit {
        // The cast shows this provider yields the base OkHttpClient; newBuilder() copies its
        // settings and interceptors.
        val defaultClient = ServiceProvider(module, 1).get() as OkHttpClient
        // A session client adds, in order, the interceptor that RetrofitFactory's case 0 yields
        // (given the user manager, a TokenApi and tokenPrefs), then the 401 interceptor. The
        // TokenApi comes from retrofit(2, false), a client without session interceptors, built
        // only when the provider is called.
        val client = if (!withSession) defaultClient else defaultClient.newBuilder()
            .addInterceptor(RetrofitFactory(module, Provider { userManager }, Provider { retrofit(2, false).create(TokenApi::class.java) },
                Provider { tokenPrefs }, 0).get() as Interceptor)
            .addInterceptor(UnauthorizedRefreshInterceptor(tokenPrefs, userManager))
            .build()
        // caseId picks which Retrofit the factory builds; the cast shows the result is a Retrofit.
        return RetrofitFactory(module, Provider { client }, Provider { ServiceProvider(module, 3).get() },
            Provider { retrofit2.converter.moshi.MoshiConverterFactory.create(moshi) }, caseId).get() as Retrofit
    }

    /**
     * Runs the tasks queued on the main looper so posted callbacks finish before the asserts.
     */
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun signInTokenIsSavedAsTheSessionAndTheProfileSyncsWithIt() {
        // The server answers the credentials map with a token, a user id and a username.
        val signIn = retrofit(2, false).create(UserTokenApi::class.java).requestToken(
            TokenCredentialsDto("google", token = "google-id-token:anna", email = "anna@example.com").asMap()
        ).blockingFirst()
        // Saving the session makes the user a non-guest whose access token is the one just
        // received.
        userManager.saveSession(signIn.token, UserProfile(signIn.userId, signIn.username))
        assertEquals(signIn.token, userManager.getAccessToken())
        assertFalse(userManager.isGuest())

        // The profile call goes through the session client, so it carries the saved token, and the
        // synced profile includes an email.
        val synced = RemoteUserSyncRepository(retrofit(1, true).create(UserProfileApi::class.java)).observeProfile().blockingFirst()
        // The synced profile replaces the stored one, which had no email.
        userManager.userStorage.saveProfile(synced)
        assertEquals("anna@example.com", userManager.getUserProfile()!!.email)
        assertEquals(1L, userManager.getUserProfile()!!.userId)
    }

    @Test
    fun unauthorizedProfileSyncEndsTheSessionAndAGuestRefetchesTheAppToken() {
        // The server rejects this token, so the profile call below gets a 401.
        userManager.saveSession("stale-token", UserProfile(1, "anna"))
        val sync = RemoteUserSyncRepository(retrofit(1, true).create(UserProfileApi::class.java))
        // The 401 reaches the caller as an HttpException. By then the session's token and profile
        // are expected to be cleared.
        val error = runCatching { sync.observeProfile().blockingFirst() }.exceptionOrNull() as HttpException
        assertEquals(401, error.code())
        assertFalse(userManager.hasAccessToken())
        assertEquals(null, userManager.getUserProfile())

        // Without a user token the app token is fetched and sent; the server knows no profile for it,
        // so the 401 clears the app token for the next request to fetch a new one.
        runCatching { sync.observeProfile().blockingFirst() }
        // The key is expected to hold an empty string after the second 401, not to be absent,
        // since a missing key would give the null default.
        assertEquals("", tokenPrefs.preferences.getString("token", null))
    }

    @Test
    fun exchangedAccountOfAFirstTimeUserIsSavedAndRegistrationShown() {
        // Records each screen the flow asks for, in order.
        val shown = mutableListOf<String>()
        val view = object : ExchangeView {
            override fun showAutoLoginPrompt() { shown += "auto" }
            override fun showRegistration() { shown += "registration" }
            override fun showSignIn() { shown += "signIn" }
            override fun showAccountChooser() { shown += "chooser" }
            override fun confirmAccountSwitch(currentName: String, newName: String) { shown += "switch $currentName>$newName" }
            override fun openMainScreen() { shown += "main" }
            override fun showError(e: Exception) { shown += "error" }
        }
        // exchange() does nothing because the test calls flow.callback directly; done counts how
        // often the flow reports an exchange finished.
        val exchanger = object : TokenExchanger {
            var done = 0
            override fun exchange(callback: ExchangeCallback) = Unit
            override fun onDone() { done++ }
        }
        // With no user signed in, the first exchange is treated as a first-time sign-in.
        userManager.logout()
        val flow = LoginFlow(context, view, userManager, AccountChoiceMarker(ExchangePrefs(context)), exchanger, "eu.transparking")
        val profile = UserProfile(2, "piotr", "piotr@example.com")
        // A successful exchange for a new user shows registration, then sign-in. It also saves the
        // token and sets the auto_login flag.
        flow.callback.onSuccess(TokenExchangeDto("piotr-token", profile))
        assertEquals(listOf("registration", "signIn"), shown)
        assertEquals("piotr-token", userManager.getAccessToken())
        assertTrue(flow.accountStore.store.prefs.getBoolean("auto_login", false))

        // A second exchange for a different user while one is signed in only asks to confirm the
        // switch: the saved token stays the first user's.
        flow.callback.onSuccess(TokenExchangeDto("anna-token", UserProfile(1, "anna")))
        assertEquals("switch piotr>anna", shown.last())
        assertEquals("piotr-token", userManager.getAccessToken())
        // onDone is called after each of the two exchanges.
        assertEquals(2, exchanger.done)
    }

    @Test
    fun acceptedTermsAreStoredAndReadBack() {
        userManager.saveSession("token", UserProfile(41, "terms-user"))
        val firestore = FirestoreClient(FirebaseDatabase.getInstance())
        // The manager reads the user's terms state when it is built; idling lets that read finish.
        val before = TermsManager(GetTermsRequest(firestore, userManager), SendTermsRequest(firestore, DateProvider(), userManager))
        idleMain()
        // Before any terms are sent, the first termsUpdates value is false.
        assertEquals(false, before.termsUpdates.blockingFirst())

        var sent = false
        // The subscription runs once sendTerms completes, and idling the looper lets the write
        // finish.
        before.termsService.sendTerms().subscribe { sent = true }
        idleMain()
        assertTrue(sent)
        // A second manager over the same database reads the acceptance back.
        val after = TermsManager(GetTermsRequest(firestore, userManager), SendTermsRequest(firestore, DateProvider(), userManager))
        idleMain()
        assertEquals(true, after.termsAccepted.blockingFirst())
    }

    @Test
    fun feedbackIsStoredForTheUser() {
        userManager.saveSession("token", UserProfile(42, "feedback-user"))
        val database = FirebaseDatabase.getInstance()
        // The feedback is written under the "feedback" reference, which is read back below.
        SendFeedbackRequest(DatabaseHolder(database), DateProvider(), userManager).sendFeedback("More bans for Italy").subscribe()
        idleMain()
        val stored = mutableListOf<FeedbackModel>()
        database.getReference("feedback").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Each child is mapped to a FeedbackModel; children that cannot be mapped are
                // skipped.
                snapshot.children.mapNotNullTo(stored) { it.getValue(FeedbackModel::class.java) }
            }
            override fun onCancelled(error: DatabaseError) = Unit
        })
        idleMain()
        // Only this user's entries are compared, since the reference may hold other users'
        // feedback.
        assertEquals(listOf(42L to "More bans for Italy"), stored.filter { it.userId == 42L }.map { it.userId to it.feedback })
    }

    @Test
    fun eachHostGetsItsOwnAuthorizationHeader() {
        userManager.saveSession("user-token", UserProfile(1, "anna"))
        val sent = mutableMapOf<String, String?>()
        // A test client: the interceptor from ServiceProvider case 0, then the user-token
        // interceptor, then a last interceptor that records each request's Authorization header by
        // its last path segment.
        val client = OkHttpClient.Builder()
            .addInterceptor(ServiceProvider(module, 0).get() as Interceptor)
            .addInterceptor(RetrofitFactory(module, Provider { userManager }, Provider { retrofit(2, false).create(TokenApi::class.java) },
                Provider { tokenPrefs }, 0).get() as Interceptor)
            .addInterceptor { chain ->
                sent[chain.request().url.pathSegments.last()] = chain.request().header("Authorization")
                // Returning a 204 here ends the chain, so no request leaves the test.
                okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(204).message("")
                    .body(okhttp3.ResponseBody.create(null, "")).build()
            }
            .build()
        // Three hosts, each passed through ApiUrls.resolve. The last path segments "token", "bans"
        // and "x" become the keys read below.
        for (url in listOf("https://auth.fleet-portal.example/oauth2/token", "https://data.route-rules.example/api/rest/bans",
                "https://elsewhere.example/x")) {
            client.newCall(okhttp3.Request.Builder().url(ApiUrls.resolve(url)).build()).execute().close()
        }
        // The auth host gets Basic credentials, the data host gets the user's bearer token, and
        // any other host gets no header.
        assertTrue(sent["token"]!!.startsWith("Basic "))
        assertEquals("Bearer user-token", sent["bans"])
        assertEquals(null, sent["x"])
    }
}
