/*
 * Tests the app's own code under AppTestRunner: the list's pull-down listener, flushing session
 * analytics when the last activity stops, the database's age in days, and the ban list view model
 * over the bundled database. The last four tests run the app's real BansForTrucksApplication,
 * reached through AppHost. They start the launcher and check which screen it opens, and they check
 * how the database file is kept or replaced on restart. The view model tests share two things: the
 * ListScreen in screen, which keeps whatever bans the model shows, and provider, which
 * listViewModel() sets. listViewModel() must therefore run before awaitBans or any use of
 * provider. awaitBans polls the main looper until loading ends, then returns the list last shown.
 */
package com.fendelio.s.eltelio

import activities.ActivityLifecycleTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsListener
import app.analytics2.BanHeaderClicksEvent
import app.callbacks.ProgressListener
import app.core.DateProvider
import com.fendelio.s.eltelio.analytics.SessionAnalytics
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage
import com.fendelio.s.eltelio.widget.OverScrollRecyclerView
import app.bans.BanListHolder
import app.bans.BansFragmentData
import app.bans.StringStateHolder
import app.cache.CountriesCache
import app.countries.CountryFlags
import app.premium.PremiumState
import app.premium.PremiumStorage
import app.user.MoshiHolder
import app.user.UserManager
import app.user.UserStorage
import com.fendelio.s.eltelio.bans.filter.model.AdrFilter
import com.fendelio.s.eltelio.bans.filter.model.CountriesFilter
import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.filter.model.FiltersWrapper
import com.fendelio.s.eltelio.bans.filter.model.tonnage.CombinedTonnageFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageAxisFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageGvmFilter
import com.fendelio.s.eltelio.bans.filter.model.tonnage.TonnageTrailerFilter
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.BanProvider
import com.fendelio.s.eltelio.bans.repository.BanRepository
import com.fendelio.s.eltelio.bans.viewmodel.BansViewModel
import com.fendelio.s.eltelio.countries.repository.CountryProvider
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.squareup.moshi.Moshi
import database.BansDatabase
import helpers.DatabaseDefaults
import lists.BanListListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import storage.FiltersStorage
import storage.LocalDatabase
import ui.ScreenPosition
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat
import com.fendelio.s.eltelio.main.MainActivity
import com.fendelio.s.eltelio.user.login.LoginActivity
import com.fendelio.s.eltelio.user.model.UserProfile
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class StartTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Pulls the list down from y 0 through the given points, then lifts the finger. */
    private fun pull(list: OverScrollRecyclerView, vararg ys: Float) {
        // Every event shares one timestamp, because only the y positions drive the over-scroll.
        val time = SystemClock.uptimeMillis()
        // x stays at 10, so the gesture is a purely vertical pull starting at y 0.
        list.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 0f, 0))
        ys.forEach { list.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10f, it, 0)) }
        // The finger lifts at the last point given, so ys must not be empty, or last() throws.
        list.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10f, ys.last(), 0))
    }

    @Test
    fun pullingTheListPastItsTopCompletesOnlyAtTheThreshold() {
        val calls = mutableListOf<String>()
        val list = OverScrollRecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get())
        list.layoutManager = LinearLayoutManager(list.context)
        // The pull completes once its height reaches 50 px.
        list.setScrollThreshold(50)
        list.setOverScrollListener(object : ProgressListener {
            override fun onStart() { calls += "start" }
            override fun onProgress(height: Int) { calls += "progress $height" }
            override fun onComplete() { calls += "complete" }
            override fun onStop() { calls += "stop" }
        })

        // A 20 px pull stays below 50, so the listener sees start, one progress and stop, and
        // never complete.
        pull(list, 20f)
        assertEquals(listOf("start", "progress 20", "stop"), calls)

        calls.clear()
        // Traced: 30 reports progress 30. 80 passes the threshold, so progress is capped at 50 and
        // complete fires once. 90 reports 50 again without a second complete, and the lift gives
        // stop.
        pull(list, 30f, 80f, 90f)
        assertEquals(listOf("start", "progress 30", "progress 50", "complete", "progress 50", "stop"), calls)
    }

    @Test
    fun aSessionsAnalyticsAreSentWhenItsLastActivityStops() {
        val sent = mutableListOf<AnalyticsEvent>()
        // Analytics keeps its listeners globally; this one collects every event sent after it is
        // added.
        Analytics.addListener(object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent) { sent += event }
            override fun onUserPropertySet(name: String, value: String) = Unit
        })
        SessionAnalytics.events.clear()
        // The tracker counts started activities. Bare Activity instances are enough because they
        // only serve as the tracker's arguments.
        val tracker = ActivityLifecycleTracker()
        val first = Activity()
        val second = Activity()
        tracker.onActivityStarted(first)
        tracker.onActivityStarted(second)
        // One header click is logged while two activities are started.
        SessionAnalytics.logEvent(BanHeaderClicksEvent("DE_2026-12-18"))

        // One activity is still started, so nothing is sent yet.
        tracker.onActivityStopped(first)
        assertTrue(sent.isEmpty())

        // Stopping the last started activity sends the merged per-session event with its click
        // count and empties SessionAnalytics.events.
        tracker.onActivityStopped(second)
        assertEquals(listOf("ban_header_clicks_per_session"), sent.map { it.name })
        assertEquals(mapOf("clicks" to 1), sent.single().params)
        assertTrue(SessionAnalytics.events.isEmpty())
    }

    @Test
    fun theDatabaseAgeCountsWholeDaysSinceTheLastSuccessfulUpdate() {
        val storage = BansUpdateManagerStorage(app, DateProvider())
        // One hour in milliseconds.
        val hour = 3600 * 1000L
        // Records the last successful update as 47 hours ago. 47 / 24 leaves one whole day, so the
        // age is 1, not 2: partial days are dropped.
        app.getSharedPreferences("shared_pref_bans_data", Context.MODE_PRIVATE).edit()
            .putLong("BANS_SUCCESSFUL_UPDATE_TIMESTAMP", System.currentTimeMillis() - 47 * hour).commit()
        assertEquals(1, storage.getDaysSinceSuccessfulUpdate())
    }

    /** The list screen as the view model sees it: it keeps what it is shown. */
    private class ListScreen : BanListListener {
        /**
         * Stays null until showBans is called; awaitBans treats null as nothing shown.
         */
        var bans: List<Ban>? = null
        override fun showBans(bans: List<Ban>) { this.bans = bans }
        override fun showUpdatingIndicator() = Unit
        override fun hideUpdatingIndicator() = Unit
        override fun selectQuickFilter(days: Int) = Unit
        override fun scrollToTop() = Unit
        override fun setActionBarTitle(titleResId: Int, vararg formatArgs: String?) = Unit
        override fun openBanInfo(ban: Ban) = Unit
        override fun openBanFilter(ban: Ban) = Unit
        override fun openIxsaLix(europeBans: List<Ban>, nonEuropeBans: List<Ban>) = Unit
        override fun openSingleBanCountry(filter: Filter, banCountryTransitionSource: ScreenPosition) = Unit
        override fun reportBan(ban: Ban, transitionSource: ScreenPosition) = Unit
        override fun showCalendarAdThenOpen() = Unit
        override fun showMessageDialog(messageResId: Int) = Unit
    }

    /**
     * JUnit makes a new test instance per test, so each test gets an empty ListScreen.
     */
    private val screen = ListScreen()

    /** The list's ban source, set by [listViewModel]. */
    private lateinit var provider: BanProvider

    /** The list's view model over the bundled database, joined as the app's component joins it. */
    private fun listViewModel(): BansViewModel {
        // Copies the bundled database from assets over the app's database path, so every call
        // starts from the bundled contents.
        val file = app.getDatabasePath("BansDatabase.db")
        // The databases directory may not exist yet in a fresh Robolectric environment.
        file.parentFile?.mkdirs()
        app.assets.open("BansDatabase.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        // DBFlow must be initialized with BansDatabase and the shared open-helper creator before
        // FlowManager.getDatabase below can return it.
        FlowManager.init(FlowConfig.Builder(app)
            .addDatabaseConfig(DatabaseConfig.Builder(BansDatabase::class.java).openHelper(DatabaseDefaults.openHelperCreator).build())
            .build())
        val database = LocalDatabase(FlowManager.getDatabase(BansDatabase::class.java))
        val filters = FiltersStorage(app.getSharedPreferences("filters", Context.MODE_PRIVATE))
        val users = UserManager(UserStorage(app, MoshiHolder(Moshi.Builder().build())))
        val premium = PremiumState(users, PremiumStorage(app), subscriptions.SubscriptionsStorage(app), filters)
        val flags = CountryFlags()
        // The same LocalDatabase fills both database slots of the repository.
        val repository = BanRepository(database, CountryProvider(CountriesCache(app), flags), database, premium)
        // The fragment data starts from the filters currently stored, and the BanProvider is kept
        // in provider for tests that call it directly.
        return BansViewModel(
            app, BansFragmentData(filters.getFilters()), BanProvider(repository, flags).also { provider = it }, screen, null, filters,
            BanListHolder(), StringStateHolder(), users, premium, BansUpdateManagerStorage(app, DateProvider())
        )
    }

    private fun awaitBans(model: BansViewModel): List<Ban> {
        // Polls for at most 10 seconds, stopping as soon as the model stops loading.
        val deadline = System.currentTimeMillis() + 10_000
        while (model.isLoading && System.currentTimeMillis() < deadline) {
            // Idling runs the work posted to the main looper, and the sleep gives background load
            // threads time to post theirs.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails when loading ended without showBans ever being called. Otherwise the last list
        // shown is returned, even if it came from an earlier load.
        return screen.bans ?: throw AssertionError("no bans were shown")
    }

    /**
     * Truncates to local midnight so bans are compared by calendar day.
     */
    private fun dayOf(date: Date) = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** A reload disposes the load before it, and RxJava interrupts that load's thread: the load still ends with its bans. */
    @Test
    fun aLoadWhoseThreadIsInterruptedStillEndsWithItsBans() {
        // Called only to set up the database and provider.
        listViewModel()
        // The trampoline scheduler runs the load on the calling thread, so the interrupt set below
        // applies to the load itself.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        val today = org.threeten.bp.LocalDate.now()
        // Marks this thread as interrupted before the load, as a disposed earlier load's thread
        // would be.
        Thread.currentThread().interrupt()
        try {
            // A seven-day window from today to today + 6, with a predicate that accepts every ban.
            assertTrue(provider.getBans(today, today.plusDays(6)) { true }.blockingGet().isNotEmpty())
        } finally {
            // Thread.interrupted() clears the flag so it cannot affect later code on this thread.
            // reset() restores the default schedulers.
            Thread.interrupted()
            io.reactivex.plugins.RxJavaPlugins.reset()
        }
    }

    @Test
    fun theListShowsTheBundledBansOfTheComingWeekInDayOrder() {
        val model = listViewModel()
        // onStart begins the first load, which awaitBans waits for.
        model.onStart()
        val bans = awaitBans(model)
        assertTrue(bans.isNotEmpty())
        val first = dayOf(model.state.dateFrom)
        val days = bans.map { dayOf(it.day) }
        // Seven days is 7 × 86,400,000 = 604,800,000 ms, so every ban falls on one of the seven
        // days starting at dateFrom.
        assertTrue(days.all { it >= first && it < first + 7 * 24 * 3600 * 1000L })
        // A list equal to its sorted copy is in non-decreasing day order.
        assertEquals(days.sorted(), days)
        assertFalse(model.isNoBans)
        model.onStop()
    }

    @Test
    fun freeUsersMayChooseUpToTheFreeDaysAndPremiumUsersMore() {
        val model = listViewModel()
        // 7, 14 and 30 must all be offered even though not all of them are selectable.
        assertTrue(model.getDayOptions().containsAll(listOf(7, 14, 30)))
        assertTrue(model.canSelectDays(14))
        // A free user may choose 14 days but not 30.
        assertFalse(model.canSelectDays(30))
        // Setting the stored premium flag changes the answer for the same model, so the flag is
        // read when canSelectDays is called.
        app.getSharedPreferences("premium", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit()
        assertTrue(model.canSelectDays(30))
    }

    @Test
    fun theFilterIconCountsTheFiltersThatLeaveBansOutAndTheListFollowsThem() {
        val model = listViewModel()
        model.onStart()
        // The country of the first ban shown becomes the one to filter on.
        val country = awaitBans(model).first().country.code
        // Clearing the last list makes awaitBans return only what the filtered load shows, and
        // fail if it shows nothing.
        screen.bans = null
        model.applyFilter(FiltersWrapper(listOf(
            CountriesFilter(listOf(country)),
            AdrFilter(true),
            CombinedTonnageFilter(TonnageGvmFilter(12.0), TonnageTrailerFilter(20.0), TonnageAxisFilter(20.0))
        )))
        // Three filters are applied, but the count expected is two, so one of them is not counted.
        assertEquals(2, model.activeFiltersNumber)
        // No ban from the chosen country remains, so CountriesFilter removes the countries it
        // lists.
        assertTrue(awaitBans(model).none { it.country.code == country })
        model.onStop()
    }


    /**
     * The app's real Application runs its start-up here, and AppHost.app is that instance.
     */
    @Test
    @Config(application = BansForTrucksApplication::class)
    fun theLauncherShowsTheMainScreenWithTheBundledBansByDayAndCountry() {
        (AppHost.app as BansForTrucksApplication).userManager.saveUserProfile("token-1", UserProfile(1, "driver"))
        // The profile saved beforehand makes the launcher open the main screen; without it the
        // launcher goes to login, as the next test shows.
        val screen = AppHost.start()
        assertTrue(screen is MainActivity)
        // single() also checks that the window holds exactly one such list.
        val list = AppHost.views(screen.window.decorView).filterIsInstance<OverScrollRecyclerView>().single()
        val rows = (0 until list.childCount).map { AppHost.texts(list.getChildAt(it)) }
        // The first row is expected to be today's date header in US English month format, for
        // example "Dec 3, 2025".
        val today = SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date())
        assertEquals(listOf(today), rows.first())
        // Some row must start with the country name followed by its ban-count text.
        assertTrue(rows.any { it.take(2) == listOf("Austria", "2 bans") })
    }

    @Test
    @Config(application = BansForTrucksApplication::class)
    fun withoutASignedInDriverTheLauncherGoesToTheLoginScreen() {
        // No profile has been saved, so the launcher ends on the login screen.
        val screen = AppHost.start()
        assertTrue(screen is LoginActivity)
    }

    @Test
    @Config(application = BansForTrucksApplication::class)
    fun theStartKeepsAnUpToDateDatabaseAndReplacesAMissingOldOrOlderOne() {
        val app = AppHost.app as BansForTrucksApplication
        val file = app.getDatabasePath("BansDatabase.db")
        // Ends the process state through AppHost and runs onCreate again, which repeats the
        // start-time check of the database file.
        fun restart() = AppHost.endProcess().also { app.onCreate() }
        fun read(sql: String) = android.database.sqlite.SQLiteDatabase.openDatabase(file.path, null, 0).use { db ->
            db.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }
        }
        // Replaces the file with a database holding only an empty Mark table and the given schema
        // version.
        fun installed(version: Int) {
            file.delete()
            android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL("CREATE TABLE Mark(x)"); it.version = version }
        }
        // missing: the first start copied the bundled database
        val bundledBans = read("SELECT count(*) FROM Ban")
        // The first start under this Application has already copied the bundled database, which
        // holds bans.
        assertTrue(bundledBans > 0)
        // an older schema is replaced
        installed(7)
        // Schema version 7 counts as older, so the restart brings back the bundled bans.
        restart()
        assertEquals(bundledBans, read("SELECT count(*) FROM Ban"))
        // an up-to-date file (updated at or after the bundled timestamp) is kept
        installed(8)
        // An update timestamp of Long.MAX_VALUE counts as at or after the bundled one, so the
        // version-8 file must be kept.
        app.dbUpdater.updateStorage.setUpdateTimestamp(Long.MAX_VALUE)
        restart()
        // Counting rows in Mark succeeds only while the table exists, so 0 means the file was
        // kept.
        assertEquals(0, read("SELECT count(*) FROM Mark"))
        // one updated before the bundled timestamp is replaced
        app.dbUpdater.updateStorage.setUpdateTimestamp(0)
        // A timestamp of 0 is before the bundled one, so the file is replaced even at the current
        // version.
        restart()
        // The Mark table is gone from sqlite_master, which shows the bundled database replaced the
        // file.
        assertEquals(0, read("SELECT count(*) FROM sqlite_master WHERE name = 'Mark'"))
    }
}
