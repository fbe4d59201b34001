package com.fendelio.s.eltelio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.DbInfoParser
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
        file.parentFile?.mkdirs()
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
        assertEquals(0L, DbInfoParser.parseTimestamp("v8\n".toByteArray().copyOf(64)))
    }

    @Test
    fun bundledBansReadBackThroughTheBanTable() {
        assertEquals(BansDatabase.VERSION, FlowManager.getDatabase("BansDatabase").writableDatabase.version)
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
        assertEquals(setOf(1L), links.map { it.ban.id }.toSet())
        val tonnage = links.map { it.additionalInfo }.first { it.type == "TONNAGE" }
        assertEquals(7.5, tonnage.value!!, 0.0)
        val area = links.map { it.additionalInfo }.first { it.type == "AREA_TYPE" }
        Locale.setDefault(Locale.GERMAN)
        assertEquals("Lkw über 7,5 t", tonnage.translatedTextOrDefault)
        assertEquals("COUNTRY", area.translatedTextOrDefault)
        Locale.setDefault(Locale.ENGLISH)
        assertEquals("Trucks over 7.5 t", tonnage.translatedTextOrDefault)
    }

    @Test
    fun bundledEmissionAndEngineTextsAreTheAppsNames() {
        val infos = SQLite.select().from(AdditionalInfo::class.java)
                .where(AdditionalInfo_Table.type.inValues(listOf("EMISSION_CLASS", "ENGINE"))).queryList()
        assertEquals(8, infos.size)
        // BanRepository.toBan reads these with valueOf, which throws on any other text.
        infos.forEach { if (it.type == "ENGINE") EngineType.valueOf(it.text) else EmissionClass.valueOf(it.text) }
    }

    @Test
    fun savingABanInsertsItThenUpdatesTheSameRow() {
        val adapter = FlowManager.getModelAdapter(BanData::class.java)
        val ban = BanData(99L, BanType.CITY, "DE", Date(1796083200000L), Date(1796169600000L), "08:00", "18:00", "MONDAY", true)
        adapter.save(ban)
        ban.type = BanType.ECOLOGICAL
        adapter.save(ban)
        BanData.cache.clear()
        val saved = SQLite.select().from(BanData::class.java).where(BanData_Table.id.equalTo(99L)).queryList()
        assertEquals(1, saved.size)
        assertEquals(BanType.ECOLOGICAL, saved[0].type)
        assertEquals(Date(1796169600000L), saved[0].dateEnd)
        assertEquals(true, saved[0].repeatable)
    }
}
