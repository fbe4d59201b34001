/*
 * Runs the bans repository and the DBFlow tables against the database bundled in the app's assets,
 * under Robolectric. Before each test the asset is copied to the app's database path and
 * FlowManager is initialised on it. Tests then read it through BanRepository,
 * LoadBanHoldersInRange, BanProvider or DBFlow's SQLite builder, and check ids, days, order and
 * translations. Most tests use the week from Monday 21 to Sunday 27 December 2026. The test that
 * changes the default locale relies on restoreLocale to put it back.
 */
package com.fendelio.s.eltelio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cache.CountriesCache
import app.core.DateTimeUtils
import app.core.DbInfoParser
import app.countries.CountryFlags
import app.premium.PremiumState
import app.premium.PremiumStorage
import app.user.MoshiHolder
import app.user.UserManager
import app.user.UserStorage
import com.fendelio.s.eltelio.bans.repository.BanProvider
import com.fendelio.s.eltelio.bans.repository.BanRepository
import com.fendelio.s.eltelio.bans.repository.LoadBanHoldersInRange
import com.fendelio.s.eltelio.bans.repository.model.BanDataHolder
import com.fendelio.s.eltelio.countries.repository.CountryProvider
import com.squareup.moshi.Moshi
import json.MoshiAdapterFactory
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import range.HolderBanRangeSubscriber
import storage.FiltersStorage
import storage.LocalDatabase
import subscriptions.SubscriptionsStorage
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.fendelio.s.eltelio.bans.model.EngineType
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo_Table
import com.fendelio.s.eltelio.bans.repository.model.BanAdditionalInfo
import com.fendelio.s.eltelio.bans.repository.model.BanAdditionalInfo_Table
import com.fendelio.s.eltelio.bans.repository.model.BanData
import com.fendelio.s.eltelio.bans.repository.model.BanData_Table
import com.fendelio.s.eltelio.bans.repository.model.BanType
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import database.BansDatabase
import helpers.DatabaseDefaults
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {

    private val locale = Locale.getDefault()

    /** Copies the bundled database where the app keeps it and opens it as the app's start does. */
    @Before
    fun openBundledDatabase() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val file = context.getDatabasePath("BansDatabase.db")
        // The databases directory may not exist yet in a fresh sandbox, and the copy below needs
        // it.
        file.parentFile?.mkdirs()
        // Copied before FlowManager.init, so the open helper finds the bundled file already in
        // place.
        context.assets.open("BansDatabase.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        FlowManager.init(FlowConfig.Builder(context)
                .addDatabaseConfig(DatabaseConfig.Builder(BansDatabase::class.java).openHelper(DatabaseDefaults.openHelperCreator).build())
                .build())
    }

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    /** Read as the start and the update storage read it: the first 64 bytes of the info asset. */
    @Test
    fun bundledInfoGivesTheAssetTimestamp() {
        val info = ByteArray(64)
        ApplicationProvider.getApplicationContext<Application>().assets.open("BansDatabase.db.info").use { it.read(info) }
        assertEquals(1796083200000L, DbInfoParser.parseTimestamp(info))
        // Text that yields no timestamp gives 0; here it is a short version line padded with zero
        // bytes to the same 64-byte length.
        assertEquals(0L, DbInfoParser.parseTimestamp("v8\n".toByteArray().copyOf(64)))
    }

    /** BanRepository on the bundled database, with the app's country and premium state classes. */
    private fun repository(): BanRepository {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The same LocalDatabase fills both database parameters of BanRepository.
        val database = LocalDatabase(FlowManager.getDatabase(BansDatabase::class.java))
        val userManager = UserManager(UserStorage(context, MoshiHolder(Moshi.Builder().add(MoshiAdapterFactory()).build())))
        // FiltersStorage is given the "filters" preferences, the same file the flow tests write
        // saved filters into.
        val premiumState = PremiumState(userManager, PremiumStorage(context), SubscriptionsStorage(context),
                FiltersStorage(context.getSharedPreferences("filters", 0)))
        return BanRepository(database, CountryProvider(CountriesCache(context), CountryFlags()), database, premiumState)
    }

    /**
     * Midnight UTC of an ISO day, so "2026-12-23" becomes the Date at 2026-12-23T00:00Z whatever
     * the machine's zone is.
     */
    private fun utc(day: String) = Date(LocalDate.parse(day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())

    /** The days of Monday 21 to Sunday 27 December 2026 that the ban is spread over, one holder each. */
    private fun daysOf(ban: BanData): List<Int> = LoadBanHoldersInRange(repository(), monday, monday.plusDays(6))
            .invoke(BanDataHolder(ban)).toList().blockingGet()
            .map { HolderBanRangeSubscriber.toLocalDate(it.banData.dateStart).dayOfMonth }.sorted()

    /**
     * 21 December 2026 is a Monday, and monday.plusDays(6) is Sunday the 27th, which gives the
     * seven-day window every test here reads.
     */
    private val monday = LocalDate.of(2026, 12, 21)

    /**
     * Worked cases: ban 1 starts on the 18th, before the window, yet only the 21st to the 23rd
     * come back. Ban 3 started on 25 December 2020 and, being repeatable, yields the 25th of this
     * year's window.
     */
    @Test
    fun perDayRuleSpreadsABanOverTheDaysItAppliesTo() {
        // a range: every day from its start to its end, cut to the window
        assertEquals(listOf(21, 22, 23), daysOf(BanData(1, BanType.RANGE, "ES", utc("2026-12-18"), utc("2026-12-23"), "06:00", "22:00", "", false)))
        // a weekday repeat: only the named weekdays
        assertEquals(listOf(26, 27), daysOf(BanData(2, BanType.NONE, "AT", utc("2020-01-01"), utc("2099-12-31"), "15:00", "22:00", "SATURDAY, SUNDAY", true)))
        // a fixed-date holiday: once a year, on its start's month and day
        assertEquals(listOf(25), daysOf(BanData(3, BanType.HOLIDAY, "DE", utc("2020-12-25"), utc("2099-12-31"), "00:00", "22:00", "", true)))
        // a ban that ended before the window
        assertEquals(emptyList<Int>(), daysOf(BanData(4, BanType.RANGE, "PL", utc("2026-12-01"), utc("2026-12-20"), "08:00", "22:00", "", false)))
    }

    @Test
    fun sevenDaysOfBundledBansEachOnItsDays() {
        // All seven codes and every BanType, so no country or type filter removes a row. The
        // result holds one entry for each ban on each day it applies.
        val bans = repository().getBans(monday, monday.plusDays(6), listOf("DE", "AT", "FR", "IT", "PL", "CH", "ES"), BanType.values().toList())
        // Maps each ban id to its days of the month; e.g. ban 9 must list all seven days and ban 1
        // only the Sunday.
        val days = bans.groupBy({ it.id }, { DateTimeUtils.toLocalDate(it.day).dayOfMonth })
        assertEquals(listOf(27), days[1L])
        assertEquals(listOf(26, 27), days[3L]?.sorted())
        assertEquals((21..27).toList(), days[9L]?.sorted())
        assertEquals(listOf(21, 22, 23, 24, 25), days[31L]?.sorted())
        // The exact key set: any other bundled ban appearing this week, or any of these dropping
        // out, fails the test.
        assertEquals(setOf(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 13L, 30L, 31L, 32L, 33L, 34L), days.keys)
        // single also checks that ban 13 falls on exactly one day of the week.
        val christmas = bans.single { it.id == 13L }
        assertEquals("Christmas Day", christmas.information)
        assertEquals("DE", christmas.country.code)
        // first, since ban 31 appears on five days of the week.
        val paris = bans.first { it.id == 31L }
        assertEquals(EmissionClass.EURO_4, paris.emissionClass)
        assertEquals(setOf(EngineType.OIL, EngineType.PETROL), paris.engines?.toSet())
    }

    @Test
    fun banListIsSortedByDayStartEndTypeAndNorm() {
        val bans = BanProvider(repository(), CountryFlags())
                .getBansForDays(DateTimeUtils.toDate(monday), 2, null, BanType.values().toList()).blockingGet()
        assertEquals(listOf(21, 22), bans.map { DateTimeUtils.toLocalDate(it.day).dayOfMonth }.distinct())
        // 30 and 34 tie on every key; 8 carries a 3.5 t norm and 4 none
        val mondayIds = bans.filter { DateTimeUtils.toLocalDate(it.day).dayOfMonth == 21 && it.id != 34L }.map { it.id }
        assertEquals(listOf(33L, 30L, 9L, 32L, 31L, 8L, 4L), mondayIds)
    }

    @Test
    fun bundledBansReadBackThroughTheBanTable() {
        // The copied file must carry the schema version the BansDatabase class declares.
        assertEquals(BansDatabase.VERSION, FlowManager.getDatabase("BansDatabase").writableDatabase.version)
        // Read straight through DBFlow, bypassing the repository, so the columns are seen as
        // stored.
        val austria = SQLite.select().from(BanData::class.java).where(BanData_Table.countryCode.equalTo("AT")).queryList()
        assertEquals(listOf(3L, 4L, 14L, 15L, 16L, 17L, 33L), austria.map { it.id }.sorted())
        val weekend = austria.first { it.id == 3L }
        assertEquals(BanType.RANGE, weekend.type)
        assertEquals("SATURDAY, SUNDAY", weekend.days)
        assertEquals(true, weekend.repeatable)
        assertEquals(Date(1577836800000L), weekend.dateStart)
        assertEquals("15:00", weekend.timeStart)
    }

    @Test
    fun linkRowsLoadTheirInfoAndTheDeviceLanguageTranslation() {
        val links = SQLite.select().from(BanAdditionalInfo::class.java)
                .where(BanAdditionalInfo_Table.ban_id.equalTo(1L)).queryList()
        // Every link row for ban 1 must load its ban relation with id 1.
        assertEquals(setOf(1L), links.map { it.ban.id }.toSet())
        val tonnage = links.map { it.additionalInfo }.first { it.type == "TONNAGE" }
        assertEquals(7.5, tonnage.value!!, 0.0)
        val area = links.map { it.additionalInfo }.first { it.type == "AREA_TYPE" }
        // The translation follows the default locale at each call, so the same objects give German
        // text here and English below.
        Locale.setDefault(Locale.GERMAN)
        assertEquals("Lkw über 7,5 t", tonnage.translatedTextOrDefault)
        // AREA_TYPE has no German text, so its untranslated value comes back.
        assertEquals("COUNTRY", area.translatedTextOrDefault)
        Locale.setDefault(Locale.ENGLISH)
        assertEquals("Trucks over 7.5 t", tonnage.translatedTextOrDefault)
    }

    @Test
    fun bundledEmissionAndEngineTextsAreTheAppsNames() {
        val infos = SQLite.select().from(AdditionalInfo::class.java)
                .where(AdditionalInfo_Table.type.inValues(listOf("EMISSION_CLASS", "ENGINE"))).queryList()
        // Eight rows in all across the two types, and every one must pass the valueOf check below.
        assertEquals(8, infos.size)
        // BanRepository.toBan reads these with valueOf, which throws on any other text.
        infos.forEach { if (it.type == "ENGINE") EngineType.valueOf(it.text) else EmissionClass.valueOf(it.text) }
    }

    @Test
    fun savingABanInsertsItThenUpdatesTheSameRow() {
        // The model adapter's save inserts when the row is absent and updates when it exists, and
        // the second save relies on this.
        val adapter = FlowManager.getModelAdapter(BanData::class.java)
        val ban = BanData(99L, BanType.CITY, "DE", Date(1796083200000L), Date(1796169600000L), "08:00", "18:00", "MONDAY", true)
        adapter.save(ban)
        ban.type = BanType.ECOLOGICAL
        adapter.save(ban)
        // Clears BanData.cache before reading, so the check below depends on what the table holds.
        BanData.cache.clear()
        val saved = SQLite.select().from(BanData::class.java).where(BanData_Table.id.equalTo(99L)).queryList()
        // One row proves that the second save updated the first row rather than inserting a
        // second.
        assertEquals(1, saved.size)
        assertEquals(BanType.ECOLOGICAL, saved[0].type)
        // Columns not changed between the two saves keep the values of the first.
        assertEquals(Date(1796169600000L), saved[0].dateEnd)
        assertEquals(true, saved[0].repeatable)
    }
}
