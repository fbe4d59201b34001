/*
 * Runs sign-in, session, settings and rating flows of the app under AppTestRunner, with a
 * RestServer class rule and the Firebase database as the remote store. The stubs.signin.name
 * system property names the account the sign-in step returns. It is cleared after each test,
 * together with the Facebook access token. AppHost.start, follow and settle move the app from one
 * activity to the next. Tests check where each flow lands, what UserManager stores, and what
 * reaches the Firebase database. The last test binds the token exchange service directly and
 * checks that it refuses a caller whose certificate fingerprint is not listed.
 */
package com.fendelio.s.eltelio

import android.widget.Button
import com.fendelio.s.eltelio.AppHost.follow
import com.fendelio.s.eltelio.AppHost.texts
import com.fendelio.s.eltelio.AppHost.views
import com.fendelio.s.eltelio.main.MainActivity
import com.fendelio.s.eltelio.settings.SettingsActivity
import com.fendelio.s.eltelio.user.login.LoginActivity
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.android.material.navigation.NavigationView
import android.content.DialogInterface
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.fendelio.s.eltelio.rating.model.FeedbackModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit
import com.fendelio.s.eltelio.settings.SettingsItemView
import licenses.LicensesFragment
import android.content.ComponentName
import android.content.pm.PackageInfo
import auth.exchange.TokenExchangeInterface
import eu.alvizo.authorization.model.TokenExchangeDto
import org.robolectric.Shadows.shadowOf
import com.facebook.AccessToken
import android.content.Intent
import com.fendelio.s.eltelio.terms.view.TermsActivity
import org.junit.After
import android.content.pm.Signature
import com.fendelio.s.eltelio.exchange.authorization.BansForTrucksTokenService
import com.fendelio.s.eltelio.terms.model.TermsModel
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowBinder
import java.security.MessageDigest
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(AppTestRunner::class)
class LoginFlowTest {

    companion object {
        @ClassRule
        @JvmField
        val server = RestServer()
    }

    /** The next test's device has no signed-in Google or Facebook account. */
    @After
    fun signedOut() {
        System.clearProperty("stubs.signin.name")
        // The current access token is static, so it would otherwise carry into the next test.
        AccessToken.setCurrentAccessToken(null)
    }

    /**
     * A getter, so the application's UserManager is read at each use rather than captured once.
     */
    private val userManager get() = (AppHost.app as BansForTrucksApplication).userManager

    private fun tap(screen: android.app.Activity, text: String) =
        views(screen.window.decorView).filterIsInstance<Button>().first { it.isShown && it.text.toString().equals(text, true) }.performClick()

    @Test
    fun aNewGoogleAccountAcceptsTheTermsAndOpensTheMainScreen() {
        System.setProperty("stubs.signin.name", "driver")
        val login = AppHost.start() as LoginActivity
        tap(login, "Log in")
        follow(login)
        // The server knows no "driver" yet: it asks for the terms, and the login screen turns to its terms page.
        assertEquals(2, login.viewModel.loginStep)
        tap(login, "Login")
        val main = follow(login)
        assertTrue(main.javaClass.name, main is MainActivity)
        assertEquals("driver", userManager.getUserProfile()!!.userName)
        // The acceptance went to the terms store before the login request.
        assertEquals(true, login.viewModel.termsManager.termsAccepted.values.last())
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 20 seconds, settling 200 ms at a time. On timeout it returns quietly,
        // leaving the assertion after it to fail.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) AppHost.settle(200)
    }

    @Test
    fun aNewAccountWhoseEmailTheServerRefusesCorrectsItOnTheFormAndSignsIn() {
        System.setProperty("stubs.signin.name", "Anna Maria")
        val login = AppHost.start() as LoginActivity
        tap(login, "Log in")
        follow(login)
        // Waits rather than checks at once, as this account's steps follow answers from the
        // server.
        waitFor { login.viewModel.loginStep == 2 }
        tap(login, "Login")
        // The server refuses the account's e-mail: the form shows the code's message, the e-mail and a user name from it.
        waitFor { login.viewModel.loginStep == 4 }
        assertEquals(login.getString(R.string.invalid_email_error), login.viewModel.emailError)
        // Found by its prefilled value, which is built from the account name with its space.
        val email = views(login.window.decorView).filterIsInstance<EditText>().first { it.text.toString() == "Anna Maria@example.com" }
        email.setText("anna.maria@example.com")
        var form: android.view.View = email
        // Climbs parents from the e-mail field until a view holds a Button, and single() then
        // requires that subtree to hold exactly one.
        while (views(form).none { it is Button }) form = form.parent as android.view.View
        views(form).filterIsInstance<Button>().single().performClick() // the form's Login
        val main = follow(login)
        assertTrue(main.javaClass.name, main is MainActivity)
        // The server made the account from the form, so it took the corrected e-mail.
        assertEquals("AnnaMaria", userManager.getUserProfile()!!.userName)
    }

    @Test
    fun theNextStartSyncsTheSignedInProfileFromTheServer() {
        System.setProperty("stubs.signin.name", "anna")
        val login = AppHost.start() as LoginActivity
        tap(login, "Log in")
        follow(login)
        assertEquals("", userManager.getUserProfile()!!.email) // the token answer has no e-mail
        // The profile sync runs from the application's onCreate, so the app is restarted before
        // the e-mail can appear.
        AppHost.endProcess()
        AppHost.app.onCreate()
        waitFor { userManager.getUserProfile()?.email == "anna@example.com" }
        assertEquals("anna@example.com", userManager.getUserProfile()!!.email)
    }

    @Test
    fun aSessionTheServerRefusesAtTheNextStartIsWipedAndTheLoginOpens() {
        // A token the server refuses, saved as if from an earlier session.
        userManager.saveUserProfile("expired-token", UserProfile(1, "driver"))
        // The next start of the app: Android runs the application's onCreate, which syncs the stored session's profile.
        AppHost.endProcess()
        AppHost.app.onCreate()
        var opened: Intent? = null
        // The lambda both stores the first intent started from the application and ends the wait
        // once there is one.
        waitFor { opened = shadowOf(AppHost.app).nextStartedActivity; opened != null }
        assertEquals(LoginActivity::class.java.name, opened!!.component!!.className)
        // The refused session's token is removed as well as the login being opened.
        assertEquals(null, userManager.getAccessToken())
    }

    @Test
    fun aKnownGoogleAccountWithOutdatedTermsAcceptsThemOnTheTermsScreenAndTheyAreStored() {
        FirebaseDatabase.getInstance().getReference("terms/1").removeValue() // the terms service holds no acceptance of anna's
        // Taken before the flow, so the stored acceptance time can be no earlier than this.
        val started = System.currentTimeMillis()
        System.setProperty("stubs.signin.name", "anna")
        val login = AppHost.start() as LoginActivity
        tap(login, "Log in")
        // The login opens the main screen, which learns the terms are not accepted and opens the terms screen.
        val terms = follow(login) as TermsActivity
        assertEquals(1L, userManager.getUserProfile()!!.userId)
        tap(terms, "Submit")
        val main = follow(terms)
        assertTrue(main.javaClass.name, main is MainActivity)
        var stored: TermsModel? = null
        // Read back through the terms request the app uses; the subscriber fills stored only after
        // the settle that follows.
        terms.viewModel.termsManager.termsRequest.getTerms().subscribe { it -> stored = it }
        AppHost.settle(300)
        assertEquals(1L, stored!!.userId)
        assertTrue(stored!!.acceptTimestamp >= started)
    }

    @Test
    fun aKnownFacebookAccountSignsIn() {
        System.setProperty("stubs.signin.name", "piotr")
        val login = AppHost.start() as LoginActivity
        tap(login, "Facebook")
        // The main screen opens; it shows the terms, as the terms service was asked before anyone signed in.
        val next = follow(login)
        assertTrue(next.javaClass.name, next is TermsActivity)
        assertEquals(2L, userManager.getUserProfile()!!.userId)
    }

    @Test
    fun settingsOpenFromTheDrawer() {
        userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        val main = AppHost.start()
        val drawer = views(main.window.decorView).filterIsInstance<NavigationView>().first()
        // Runs the drawer item by its id, as a tap on it would.
        drawer.menu.performIdentifierAction(R.id.settings, 0)
        val settings = follow(main)
        assertTrue(settings.javaClass.name, settings is SettingsActivity)
        // The licences entry is the settings item whose text contains "licen", case ignored.
        views(settings.window.decorView).filterIsInstance<SettingsItemView>().first { texts(it).any { t -> t.contains("licen", true) } }.performClick()
        AppHost.settle()
        // The licences fragment must now fill the settings content container.
        assertTrue((settings as SettingsActivity).supportFragmentManager.findFragmentById(R.id.content) is LicensesFragment)
    }

    /** Starts the app for a driver the rating prompt is due for, gives it [stars] and returns the next dialog. */
    private fun rated(stars: Float): AlertDialog {
        userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        // Lowers the required number of app opens to 1 and backdates the first launch by three
        // days before the start.
        userManager.userStorage.preferences.edit().putInt("min_open_app_to_rate", 1).commit()
        AppHost.app.getSharedPreferences("awesome_app_rate", 0).edit()
            .putLong("first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)).commit()
        AppHost.start()
        // The prompt must be the newest dialog right after the start.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        views(prompt.window!!.decorView).filterIsInstance<RatingBar>().single().rating = stars
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        // The dialog the rating led to: for 5 stars the test clicks its positive button to open
        // the store, and for 2 stars it fills in feedback.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun rateNowFromTheRatingPromptOpensTheStoreOnce() {
        val store = rated(5f)
        val host = shadowOf(AppHost.app)
        // Empties the queue of started activities, so only intents from the store button are
        // counted below.
        while (host.nextStartedActivity != null) Unit
        store.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        // Collects every remaining intent; a single market link shows the store was opened once.
        val started = generateSequence { host.nextStartedActivity }.toList()
        assertEquals(listOf("market://details?id=${AppHost.app.packageName}"), started.map { it.dataString })
    }

    @Test
    fun feedbackFromTheRatingPromptIsStored() {
        val feedback = rated(2f)
        views(feedback.window!!.decorView).filterIsInstance<EditText>().single().setText("More bans for Italy")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        val stored = mutableListOf<FeedbackModel>()
        FirebaseDatabase.getInstance().getReference("feedback").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // mapNotNullTo skips children that do not read as a FeedbackModel.
                snapshot.children.mapNotNullTo(stored) { it.getValue(FeedbackModel::class.java) }
            }
            override fun onCancelled(error: DatabaseError) = Unit
        })
        // Settles so the single-value listener has filled stored before the check.
        AppHost.settle(300)
        // Exactly one feedback entry, by user 1, with the typed text.
        assertEquals(listOf(1L to "More bans for Italy"), stored.map { it.userId to it.feedback })
    }

    @Test
    fun theSisterAppsAccountSignsInAFirstTimeUserAtStart() {
        // With force_login false, a package under the sister app's name is installed, and its
        // token service is bound to an exchange that returns piotr's token and profile.
        AppHost.app.getSharedPreferences("premium", 0).edit().putBoolean("force_login", false).commit()
        shadowOf(AppHost.app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.transparking" })
        shadowOf(AppHost.app).setComponentNameAndServiceForBindService(ComponentName("eu.transparking", "TokenService"),
            object : TokenExchangeInterface.TokenExchangeStub() {
                override fun exchangeToken() = TokenExchangeDto("piotr-token", UserProfile(2, "piotr", "piotr@example.com"))
                override fun revokeToken() = Unit
            })
        val next = AppHost.start()
        // Nobody was signed in when the main screen asked the terms service, so the terms screen follows.
        assertTrue(next.javaClass.name, next is TermsActivity)
        assertEquals("piotr-token", userManager.getAccessToken())
        assertEquals("piotr", userManager.getUserProfile()!!.userName)
    }

    @Test
    fun withoutTheSisterAppAFirstTimeUserGetsTheAppsOwnLogin() {
        AppHost.app.getSharedPreferences("premium", 0).edit().putBoolean("force_login", false).commit()
        val next = AppHost.start()
        assertTrue(next.javaClass.name, next is LoginActivity)
    }

    @Test
    fun theTokenServiceHandsTheSessionOnlyToAppsSignedWithTheTrustedCertificate() {
        userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        // A made-up certificate for the installed package.
        val certificate = Signature("c0ffee")
        shadowOf(AppHost.app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.transparking"; signatures = arrayOf(certificate) })
        // Gives uid 4242 to that package and makes it the calling uid, so the service sees the
        // call as coming from that package.
        shadowOf(AppHost.app.packageManager).setPackagesForUid(4242, "eu.transparking")
        ShadowBinder.setCallingUid(4242)
        // The sister app binds by the service's action and this app's package.
        val bind = Intent("com.fendelio.s.eltelio.exchange.authorization.BansForTrucksTokenService").setPackage(AppHost.app.packageName)
        assertEquals(BansForTrucksTokenService::class.java.name, AppHost.app.packageManager.resolveService(bind, 0)!!.serviceInfo.name)
        val service = Robolectric.buildService(BansForTrucksTokenService::class.java, bind).create().get()
        val binder = service.onBind(bind) as TokenExchangeInterface
        // While its fingerprint is not among the service's listed signatures, the exchange throws
        // SecurityException.
        assertTrue(runCatching { binder.exchangeToken() }.exceptionOrNull() is SecurityException)
        // The maker's certificate (its SHA-1 fingerprint is in the app) stands in as the test's own.
        service.trustedSignatures = listOf(MessageDigest.getInstance("SHA-1").digest(certificate.toByteArray()).joinToString(":") { "%02X".format(it) })
        val shared = binder.exchangeToken()!!
        // The session handed over is the one saved at the start of the test.
        assertEquals("token-1" to 1L, shared.token to shared.userProfile.userId)
    }
}
