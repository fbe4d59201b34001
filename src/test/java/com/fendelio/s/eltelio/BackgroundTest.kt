/*
 * Runs the bans updater against a local stub REST server and a copy of the bundled bans database
 * under Robolectric, then reads the rows back with DBFlow queries. Before each test, start()
 * launches the stub server on a free port and publishes its URL in the bans.api.url system
 * property. It then copies the asset database into the app's database path and initialises
 * FlowManager on it; stop() clears the property and stops the server. updater() wires a
 * BansUpdater from real storage, Retrofit and repository objects, and the second test points the
 * property at its own server before calling it. awaitTransactions() lets the queued database
 * writes finish before the rows are checked.
 */
package com.fendelio.s.eltelio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bans.api.BanApi
import app.bans.update.BansUpdater
import app.cache.CountriesCache
import app.core.DateProvider
import app.countries.CountryFlags
import app.di.providers.RetrofitFactory
import app.di.providers.ServiceProvider
import app.di.providers.ServicesModule
import app.premium.PremiumState
import app.premium.PremiumStorage
import app.user.MoshiHolder
import app.user.UserManager
import app.user.UserStorage
import com.fendelio.s.eltelio.bans.repository.BanRepository
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo_Table
import com.fendelio.s.eltelio.bans.repository.model.BanData
import com.fendelio.s.eltelio.bans.repository.model.BanData_Table
import com.fendelio.s.eltelio.countries.repository.CountryProvider
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.moshi.Moshi
import database.BansDatabase
import helpers.DatabaseDefaults
import json.MoshiAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import server.RestStubServer
import storage.FiltersStorage
import storage.LocalDatabase
import subscriptions.SubscriptionsStorage
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundTest {

    /**
     * Assigned in start() before every test; stop() reads it, so start() must have run.
     */
    private lateinit var server: RestStubServer
    /**
     * A getter rather than a stored value, so each access asks ApplicationProvider for the current
     * test's Application.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, so url() is the only way to learn where the
        // server listens; the stub answers from the JSON file.
        server = RestStubServer.start(0, File("stubs/server/data.json"))
        System.setProperty("bans.api.url", server.url())
        // The asset copy must land before FlowManager opens the database, so every test starts
        // from the bundled rows.
        val file = context.getDatabasePath("BansDatabase.db")
        // The databases directory may not exist yet in a fresh sandbox, and outputStream() would
        // fail without it.
        file.parentFile?.mkdirs()
        context.assets.open("BansDatabase.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        // FlowManager has to be initialised here, before updater() and ban() ask it for
        // BansDatabase.
        FlowManager.init(FlowConfig.Builder(context)
                .addDatabaseConfig(DatabaseConfig.Builder(BansDatabase::class.java).openHelper(DatabaseDefaults.openHelperCreator).build())
                .build())
    }

    @After
    fun stop() {
        // Cleared so that a later test class does not inherit this server's URL.
        System.clearProperty("bans.api.url")
        server.stop()
    }

    /** The updater as the app's component builds it: update storage, the data service's BanApi, the bans repository. */
    private fun updater(): BansUpdater {
        // ServiceProvider and RetrofitFactory are given integer selectors and their results are
        // cast to Moshi and Retrofit, so a selector yielding another type fails at once with a
        // ClassCastException.
        val module = ServicesModule()
        val moshi = ServiceProvider(module, 2).get() as Moshi
        val retrofit = RetrofitFactory(module, Provider { ServiceProvider(module, 1).get() }, Provider { ServiceProvider(module, 3).get() },
            Provider { MoshiConverterFactory.create(moshi) }, 4).get() as Retrofit
        // The same LocalDatabase instance is passed twice to BanRepository below.
        val database = LocalDatabase(FlowManager.getDatabase(BansDatabase::class.java))
        // UserStorage gets its own Moshi built with MoshiAdapterFactory, separate from the service
        // Moshi above.
        val userManager = UserManager(UserStorage(context, MoshiHolder(Moshi.Builder().add(MoshiAdapterFactory()).build())))
        val premiumState = PremiumState(userManager, PremiumStorage(context), SubscriptionsStorage(context),
                FiltersStorage(context.getSharedPreferences("filters", 0)))
        val repository = BanRepository(database, CountryProvider(CountriesCache(context), CountryFlags()), database, premiumState)
        return BansUpdater(BansUpdateManagerStorage(context, DateProvider()), retrofit.create(BanApi::class.java), repository)
    }

    /** Waits for the transactions the updater queued: the queue runs them one after another. */
    private fun awaitTransactions() {
        // The queue runs transactions in order, so this marker transaction runs only after every
        // one the updater queued before it; its countDown marks their end.
        val done = CountDownLatch(1)
        FlowManager.getDatabase(BansDatabase::class.java).beginTransactionAsync { done.countDown() }.build().execute()
        // Fails the test if the queue has not reached the marker within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    /**
     * Returns null when no row has this id, which the deletion checks below rely on.
     */
    private fun ban(id: Long) = SQLite.select().from(BanData::class.java).where(BanData_Table.id.equalTo(id)).querySingle()

    @Test
    fun updatesSinceTheStoredTimestampComeIntoTheDatabasePageByPage() {
        val updater = updater()
        // the first update of the server (ban 2 at 1796169600000) and the six after it: four pages of two
        updater.storage.setUpdateTimestamp(1796169600000L - 1)

        // syncUpdates reports success with true; the rows themselves arrive through queued
        // transactions, hence the wait on the next line.
        assertTrue(updater.syncUpdates())
        awaitTransactions()

        // DELETED: 9 and 26 are gone
        assertEquals(null, ban(9))
        assertEquals(null, ban(26))
        // UPDATED: rewritten as the server has them (2 ends at 21:00 now, 7 runs Friday to Sunday), 35 is new
        assertEquals("21:00", ban(2)!!.timeEnd)
        assertEquals("FRIDAY, SATURDAY, SUNDAY", ban(7)!!.days)
        assertEquals("CZ", ban(35)!!.countryCode)
        val info = SQLite.select().from(AdditionalInfo::class.java).where(AdditionalInfo_Table.id.equalTo(101L)).querySingle()!!
        assertEquals("Trucks over 7.5 t", info.text)
        // the last update's timestamp is stored, so the next run asks only for what came after it
        assertEquals(1796688000000L, updater.storage.getUpdateTimestamp())
    }

    @Test
    fun anUpdateListAnsweredWithAnHttpErrorIsAFailedSync() {
        // Any free port on the loopback address, and backlog 0 leaves the system's default.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path gets 503 with no body (a length of -1 sends none), so the update list request
        // fails.
        failing.createContext("/") { it.sendResponseHeaders(503, -1); it.close() }
        failing.start()
        try {
            // Must be set before updater() is called; it replaces the stub server's URL that
            // start() set.
            System.setProperty("bans.api.url", "http://127.0.0.1:${failing.address.port}/")
            val updater = updater()
            updater.storage.setUpdateTimestamp(1796169600000L - 1)

            assertFalse(updater.syncUpdates())
            // no successful update is recorded, so the outdated-database notice stays due
            assertFalse(updater.storage.preferences.contains("BANS_SUCCESSFUL_UPDATE_TIMESTAMP"))
        } finally {
            // In finally so the port is released even when an assertion fails; stop(0) does not
            // wait for open exchanges.
            failing.stop(0)
        }
    }
}
