/*
 * Reads bans, with their linked additional info and overlays, from the DBFlow database and turns
 * them into Ban models. getBansById chains reactive queries on the repository's own four-thread
 * scheduler. getBans instead queries synchronously on the caller's thread and expands each ban
 * over a day range with HolderBanRangeSubscriber. Both end in toBan, which folds the typed
 * additional info records into Ban fields, picks translated texts and reads the premium
 * translation setting. buildQuery and delete prepare and run batch save transactions.
 */
package com.fendelio.s.eltelio.bans.repository

import com.fendelio.s.eltelio.bans.model.Adr
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.model.BanSubType
import com.fendelio.s.eltelio.bans.model.BanTranslatedAdInfo
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.fendelio.s.eltelio.bans.model.EngineType
import com.fendelio.s.eltelio.bans.model.Overlay
import com.fendelio.s.eltelio.bans.model.Temperature
import com.fendelio.s.eltelio.bans.model.Tonnage
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo_Table
import com.fendelio.s.eltelio.bans.repository.model.BanAdditionalInfo
import com.fendelio.s.eltelio.bans.repository.model.BanAdditionalInfo_Table
import com.fendelio.s.eltelio.bans.repository.model.BanData
import com.fendelio.s.eltelio.bans.repository.model.BanDataHolder
import com.fendelio.s.eltelio.bans.repository.model.BanData_Table
import com.fendelio.s.eltelio.bans.repository.model.BanOverlay
import com.fendelio.s.eltelio.bans.repository.model.BanType
import com.fendelio.s.eltelio.countries.repository.CountryProvider
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.rx2.language.RXSQLite
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import app.core.DateTimeUtils
import core.SqLiteProvider
import core.TransactionProvider
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.Executors
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import app.premium.PremiumState
import range.HolderBanRangeSubscriber

class BanRepository(
    @JvmField val sqLiteProvider: SqLiteProvider,
    private val countryProvider: CountryProvider,
    private val transactionProvider: TransactionProvider,
    private val premiumManager: PremiumState
) {

    /**
     * Each repository instance creates its own pool of four threads; LoadBanHoldersInRange and
     * LoadBansWithInfo also subscribe on this scheduler.
     */
    val scheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))

    /**
     * querySingle yields a Maybe, so an id with no row yields no holder and the following
     * flatMapSingle ends the Single with an error instead of a Ban. Additional info is loaded
     * first and then overlays, each stored on the same holder before it is passed on. The Ban is
     * built for today with translation enabled.
     */
    fun getBansById(id: Long): Single<Ban> {
        return RXSQLite.rx(SQLite.select()
                .from(BanData::class.java)
                .where(BanData_Table.id.equalTo(id)))
                .querySingle()
                .subscribeOn(scheduler)
                .map { BanDataHolder(it) }
                .flatMapSingle { holder: BanDataHolder ->
                    RXSQLite.rx(SQLite.select().from(BanAdditionalInfo::class.java)
                            .where().and(BanAdditionalInfo_Table.ban_id.equalTo(holder.banData.id)))
                            .queryList()
                            .subscribeOn(scheduler)
                            .flattenAsObservable<BanAdditionalInfo> { banAdditionalInfoList -> banAdditionalInfoList }
                            .map { it.additionalInfo }
                            .observeOn(scheduler)
                            .toList()
                            .doOnSuccess { holder.additionalInfo = it }
                            .map { holder }
                }
                .flatMap { holder: BanDataHolder ->
                    // overlays are linked through the same ban_id column
                    RXSQLite.rx(SQLite.select().from(BanOverlay::class.java)
                            .where().and(BanAdditionalInfo_Table.ban_id.equalTo(holder.banData.id)))
                            .queryList()
                            .subscribeOn(scheduler)
                            .flattenAsObservable<BanOverlay> { overlayList -> overlayList }
                            .map { it.overlay }
                            .observeOn(scheduler)
                            .toList()
                            .doOnSuccess { holder.overlay = it }
                            .map { holder }
                }
                .map { toBan(it, LocalDate.now(), true) }
    }

    /**
     * The bans of the given countries and types on each day from `from` to `to` (both included): one
     * Ban per ban and day it applies to (HolderBanRangeSubscriber), with its additional info. Runs
     * on the calling thread, so a caller that is cancelled ends with it.
     */
    fun getBans(from: LocalDate, to: LocalDate, countries: List<String>, types: List<BanType>): List<Ban> {
        // dateStart <= to AND dateEnd >= from, on the stored dates (midnight GMT)
        val startsByEnd = BanData_Table.dateStart.newCriterion().apply {
            // The criterion is filled in by hand: setting hasValue makes the query write out the
            // Date value after the operator.
            this.operator = "<="
            // Start of the day in UTC as epoch millis, so a ban whose stored start equals that
            // midnight still matches.
            this.value = Date(to.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
            this.hasValue = true
        }
        val endsFromStart = BanData_Table.dateEnd.newCriterion().apply {
            this.operator = ">="
            this.value = Date(from.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
            this.hasValue = true
        }
        // All four conditions must hold, so a row is returned only if its country code and type
        // are also among the given lists.
        val rows = SQLite.select().from(BanData::class.java).where(startsByEnd, endsFromStart,
                BanData_Table.countryCode.inValues(countries), BanData_Table.type.inValues(types)).queryList()
        // ban id -> its additional info ids, from the join table's columns alone
        val infoIds = HashMap<Long, MutableList<Long>>()
        // Only the two join columns are selected, so cursor column 0 is ban_id and column 1 is
        // additionalInfo_id. If query() returns null, infoIds stays empty; use closes the cursor
        // after reading.
        SQLite.select(BanAdditionalInfo_Table.ban_id, BanAdditionalInfo_Table.additionalInfo_id)
                .from(BanAdditionalInfo::class.java).where(BanAdditionalInfo_Table.ban_id.inValues(rows.map { it.id }))
                .query()?.use { while (it.moveToNext()) infoIds.getOrPut(it.getLong(0)) { ArrayList() }.add(it.getLong(1)) }
        // Info rows are loaded once by id and looked up by id, so an info shared by several bans
        // is read a single time.
        val infos = SQLite.select().from(AdditionalInfo::class.java)
                .where(AdditionalInfo_Table.id.inValues(infoIds.values.flatten())).queryList().associateBy { it.id }
        return rows.flatMap { row ->
            val holder = BanDataHolder(row).apply { additionalInfo = infoIds[row.id].orEmpty().mapNotNull { infos[it] } }
            // blockingGet waits on the calling thread for the subscriber's list of holders;
            // flatMap joins the lists of all rows into one.
            Single.create(HolderBanRangeSubscriber(from, to, this, holder)).blockingGet()
        }.map { toBan(it, HolderBanRangeSubscriber.toLocalDate(it.banData.dateStart), true) }
    }

    /**
     * Builds, but does not run, a fast-store transaction that saves all given objects through the
     * model adapter of the class; nothing is written until it is executed, for example by delete.
     */
    fun <T : Any> buildQuery(clazz: Class<T>, objects: List<T>?): ITransaction {
        return FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(clazz))
                .addAll(objects)
                .build()
    }

    /**
     * Runs any given transaction asynchronously on the provider's database and returns before it
     * finishes; a failure is only printed, the caller is not notified.
     */
    fun delete(transaction: ITransaction) {
        transactionProvider.database.beginTransactionAsync(transaction)
                .error { _, error -> error.printStackTrace() }
                .build()
                .execute()
    }

    /**
     * Folds each additional info record into a Ban field by its type. For single-valued types a
     * later record overwrites an earlier one, while ENGINE records accumulate. Translated texts go
     * into translatedBanAdInfo only when isTranslate is set. Example: records ROADS "A1" and
     * ENGINE "DIESEL" give roads "A1", engines [DIESEL] and the additional-information flag on.
     */
    fun toBan(entity: BanDataHolder, targetDate: LocalDate, isTranslate: Boolean): Ban {
        //define default values for parameters
        var roads = ""
        var tonnageTrailer: Tonnage? = null
        var tonnage: Tonnage? = null
        var tonnageAxis: Tonnage? = null
        var adr: Adr? = null
        var additionalMessage: String = ""
        var areaType: BanSubType? = null
        var temperature: Temperature? = null
        val engines: MutableList<EngineType> = mutableListOf()
        var emissionClass: EmissionClass = EmissionClass.NONE
        var region: String = ""
        var city: String = ""
        val translatedBanAdInfo = BanTranslatedAdInfo()
        // Stays true unless a ROADS record is present; the Ban receives its negation.
        var isDisabledAdditionalInformation = true
        var holidayName: String = ""
        // Overlay models are built from the holder's overlay rows, so a holder without overlays
        // gives an empty list.
        val overlays = entity.overlay.map { Overlay(it.id, it.type, it.path) }

        entity.additionalInfo.forEach { info: AdditionalInfo ->
            translatedBanAdInfo.ids.add(info.id)
            when (info.type) {
                "ADDITIONAL_MESSAGE" -> {
                    additionalMessage = info.text
                    if (isTranslate) {
                        translatedBanAdInfo.additionalInformation = info.translatedTextOrDefault
                    }
                }
                "REGION" -> {
                    region = info.text
                }
                "CITY" -> {
                    city = info.text
                }
                "ROADS" -> {
                    roads = info.text
                    if (isTranslate) {
                        translatedBanAdInfo.roads = info.translatedTextOrDefault
                    }
                    isDisabledAdditionalInformation = false
                }
                "HOLIDAY_NAME" -> {
                    holidayName = info.text
                    if (isTranslate) {
                        translatedBanAdInfo.holidayName = info.translatedTextOrDefault
                    }
                }
                "EMISSION_CLASS" -> emissionClass = EmissionClass.valueOf(info.text)
                "ENGINE" -> engines.add(EngineType.valueOf(info.text))
                "AREA_TYPE" -> areaType = BanSubType.values().firstOrNull { it.code == info.text }
                "TONNAGE_TRAILER" -> {
                    tonnageTrailer = Tonnage(info.text, info.value)
                    if (isTranslate) {
                        translatedBanAdInfo.tonnageTrailer = Tonnage(info.translatedTextOrDefault, info.value)
                    }
                }
                "TONNAGE" -> {
                    tonnage = Tonnage(info.text, info.value)
                    if (isTranslate) {
                        translatedBanAdInfo.tonnageGvm = Tonnage(info.translatedTextOrDefault, info.value)
                    }
                }
                "TONNAGE_AXIS" -> {
                    tonnageAxis = Tonnage(info.text, info.value)
                    if (isTranslate) {
                        translatedBanAdInfo.tonnageAxis = Tonnage(info.translatedTextOrDefault, info.value)
                    }
                }
                "ADR" -> {
                    adr = Adr(info.text, true)
                    if (isTranslate) {
                        translatedBanAdInfo.adr = Adr(info.translatedTextOrDefault, true)
                    }
                }
                "TEMPERATURE" -> {
                    // Temperature takes the value first and the text second, the reverse of
                    // Tonnage.
                    temperature = Temperature(info.value, info.text)
                    if (isTranslate) {
                        translatedBanAdInfo.temperature = Temperature(info.value, info.translatedTextOrDefault)
                    }
                }
                else -> {
                }
            }
        }

        val countryCodes = entity.banData.countryCode
        // The country model is created from the stored country code alone.
        val country = countryProvider.createCountry(countryCodes)

        // Keeps the first five characters, such as "08:00:00" to "08:00"; a stored time shorter
        // than five characters throws StringIndexOutOfBoundsException.
        val timeStart = entity.banData.timeStart.substring(0, 5)
        val timeEnd = entity.banData.timeEnd.substring(0, 5)
        // only premium users may switch the default translation to English
        val isTranslatedTextShown = !(premiumManager.isPremiumInAppEnabled &&
                premiumManager.premiumStorage.preferences.getBoolean("default_translate_in_en", false))
        // A null stored type becomes BanType.NONE, and targetDate is converted to a Date by
        // DateTimeUtils.
        return Ban(entity.banData.id, entity.banData.type ?: BanType.NONE, country, DateTimeUtils.toDate(targetDate), timeStart, timeEnd, !isDisabledAdditionalInformation, roads,
                tonnage, tonnageTrailer, tonnageAxis, adr, temperature, city, region, engines, emissionClass, additionalMessage, holidayName, translatedBanAdInfo, isTranslatedTextShown, overlay = overlays, subtype = areaType)
    }
}
