/*
 * Drives the app under Robolectric through its background work: the periodic bans update worker
 * and service, push notifications, launch extras, remote config values, the links to the sister
 * app and location collection. Each test runs in a fresh app process through AppTestRunner,
 * against a REST server started once for the class. Tests wait in real time through AppHost.settle
 * or waitFor before they check the database, the preferences, or the shadows' record of started
 * activities, services and notifications.
 */
package com.fendelio.s.eltelio

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.core.TransParkingOpener
import com.fendelio.s.eltelio.bans.repository.model.BanData
import com.fendelio.s.eltelio.bans.repository.model.BanData_Table
import com.fendelio.s.eltelio.bans.service.BansUpdateService
import com.fendelio.s.eltelio.bans.service.BansUpdateWorker
import com.fendelio.s.eltelio.main.MainActivity
import com.fendelio.s.eltelio.notification.BansForTrucksFirebaseMessagingService
import com.fendelio.s.eltelio.promo.transparking.TransParkingPromoActivity
import com.fendelio.s.eltelio.user.login.LoginActivity
import com.fendelio.s.eltelio.user.model.UserProfile
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import database.BansDatabase
import eu.alvizo.locations.Locations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * AppTestRunner clears WorkManager, remote config and the database client before and after each
 * test, so each test starts the app anew.
 */
@RunWith(AppTestRunner::class)
class BackgroundFlowTest {

    companion object {
        /**
         * A class rule, so one REST server serves every test of the class, and the app reads its
         * URL from the bans.api.url property.
         */
        @ClassRule
        @JvmField
        val server = RestServer()
    }

    private val app get() = AppHost.app as BansForTrucksApplication

    /**
     * Saving a profile before the start makes the launch flow end on MainActivity instead of the
     * login screen; without it the cast would fail.
     */
    private fun startSignedIn(): MainActivity {
        app.userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        return AppHost.start() as MainActivity
    }

    /**
     * Reads one row of the Ban table directly from the database by id; it is null when the row is
     * absent.
     */
    private fun ban(id: Long) = SQLite.select().from(BanData::class.java).where(BanData_Table.id.equalTo(id)).querySingle()

    /**
     * Checks the condition for up to 20 seconds and lets the main looper run for 200 ms between
     * checks; the final assert fails the test if time ran out.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < end) AppHost.settle(200)
        assertTrue(condition())
    }

    @Test
    fun theUpdateWorkerScheduledAtStartBringsTheServerChanges() {
        startSignedIn()
        // Exactly one work item carries the worker's class name as its tag; single throws
        // otherwise.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(BansUpdateWorker::class.java.name).get().single()
        // 6 * 3600 * 1000 ms is a six-hour repeat interval.
        assertEquals(6 * 3600 * 1000L, work.periodicityInfo!!.repeatIntervalMillis)
        // the worker runs at once: ban 9 deleted, ban 2 rewritten, ban 35 new
        waitFor { ban(9) == null }
        assertEquals("21:00", ban(2)!!.timeEnd)
        assertEquals("CZ", ban(35)!!.countryCode)
        // Periodic work returns to ENQUEUED after a run, so this waits until the first run has
        // finished.
        waitFor { WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state == WorkInfo.State.ENQUEUED }
    }

    @Test
    fun theUpdateServiceStartedOnFirstStartBringsTheServerChanges() {
        startSignedIn()
        // The first start also starts BansUpdateService; its intent is kept so the service can be
        // built again below.
        val started = shadowOf(app).nextStartedService
        assertEquals(BansUpdateService::class.java.name, started.component!!.className)
        waitFor { ban(9) == null }
        // undo what the worker brought, as before it ran
        app.dbUpdater.updateStorage.setUpdateTimestamp(1796169600000L - 1)
        // Together with the timestamp set just before, restoring ban 2's old end time makes the
        // next update fetch and apply the same change again.
        FlowManager.getDatabase(BansDatabase::class.java).writableDatabase.execSQL("UPDATE `Ban` SET `timeEnd` = '20:00' WHERE `id` = 2")
        // Only create is called, so the update has to begin in the service's onCreate for the wait
        // below to succeed.
        Robolectric.buildService(BansUpdateService::class.java, started).create()
        // the update runs in the background: every page comes in, ending at the last update's timestamp
        waitFor { app.dbUpdater.updateStorage.getUpdateTimestamp() == 1796688000000L }
        assertEquals("21:00", ban(2)!!.timeEnd)
    }

    /**
     * Builds a RemoteMessage whose data bundle holds the given string pairs.
     */
    private fun message(vararg values: Pair<String, String>) = RemoteMessage(Bundle().apply { values.forEach { putString(it.first, it.second) } })

    @Test
    fun aPushMessageWithAUrlPostsANotificationThatOpensTheUrl() {
        val service = Robolectric.buildService(BansForTrucksFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // another language, or no body: nothing is posted
        service.onMessageReceived(message("message" to "Neue Sperren", "language" to "xx", "url" to "https://example.com/a"))
        service.onMessageReceived(message("title" to "no body", "url" to "https://example.com/a"))
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(message("title" to "Bans", "message" to "New bans in Austria", "url" to "https://example.com/a"))
        val notification = notifications.allNotifications.single()
        // The posted notification uses the app's default channel, and sending its content intent
        // starts a VIEW intent for the message's URL.
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/a", opened.dataString)
    }

    @Test
    fun mainActivityHandsTheLaunchExtrasToTheNotificationHandler() {
        app.userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        // With a url extra, MainActivity hands off and finishes in onCreate, so launch skips start
        // and resume; the extra has no scheme and comes out with http added.
        val main = AppHost.launch(Intent(app, MainActivity::class.java).putExtra("url", "www.example.com"))
        assertTrue(main.isFinishing)
        assertEquals("http://www.example.com", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun theRemoteConfigValuesReachPremiumStateAndTheFreemiumLimits() {
        // Remote config defaults are set before the start; the app copies them into the premium
        // preferences while it starts, even though no user is signed in and the start ends on the
        // login screen.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("product_premium" to "premium_yearly", "freemium_active_limit_cities" to 3L))
        assertTrue(AppHost.start() is LoginActivity)
        val premium = app.getSharedPreferences("premium", 0)
        assertEquals("premium_yearly", premium.getString("product_premium", null))
        assertEquals(3L, premium.getLong("number_of_city_ban_in_month_freemium", 0))
    }

    @Test
    fun theDrawerAndTheBottomBarOpenThePromoWhenTheSisterAppIsAbsent() {
        val main = startSignedIn()
        // With the sister app not installed, the drawer item starts the promo activity; the bottom
        // bar item does the same, and the promo screen shows that item as selected.
        AppHost.views(main.window.decorView).filterIsInstance<NavigationView>().single().menu.performIdentifierAction(R.id.transparking, 0)
        assertEquals(TransParkingPromoActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        AppHost.views(main.window.decorView).filterIsInstance<BottomNavigationView>().single().selectedItemId = R.id.transparking
        val promo = AppHost.launch(shadowOf(main).nextStartedActivity)
        assertTrue(promo is TransParkingPromoActivity)
        assertEquals(R.id.transparking, AppHost.views(promo.window.decorView).filterIsInstance<BottomNavigationView>().single().selectedItemId)
    }

    @Test
    fun theOpenerStartsTheSisterAppWhenInstalled() {
        val main = startSignedIn()
        // Registering the package and a launcher activity for it makes the opener start that app
        // instead of the promo.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "eu.transparking" })
        val launcher = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "eu.transparking"; name = "eu.transparking.Main" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("eu.transparking"), launcher)
        TransParkingOpener.openTransParking(main, "bottom_menu")
        assertEquals("eu.transparking", shadowOf(main).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun locationCollectionStartedByTheApplicationStoresTheFixes() {
        // The permission is granted before the start because collection begins while the app
        // starts.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        startSignedIn()
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork(Locations.LOCATION_WORK).get().single().state)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.2; longitude = 21.0; time = System.currentTimeMillis() }
        // the location stand-in hands the fix to the receiver through the pending intent's fill-in
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        // Waits until the repository returns stored reports; get is a suspend function, so
        // runBlocking is needed to call it here.
        waitFor { runBlocking { Locations.locationsRepository.get(10) }.isNotEmpty() }
        // The scheduled location work may have asked for the same fix too, and stored it as well.
        assertEquals(listOf(52.2), runBlocking { Locations.locationsRepository.get(10) }.map { it.latitude }.distinct())
    }
}
