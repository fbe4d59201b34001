/*
 * Pulls incremental ban changes from BanApi page by page and mirrors them into local storage
 * through BanRepository. syncUpdates reads the stored update timestamp once and requests each page
 * with it. For each page it deletes rows for DELETED entries, then re-fetches full records for
 * UPDATED entries and rebuilds their rows in one repository.delete batch, then stores the last
 * entry's timestamp. Paging position and the deleted/updated counters are instance fields shared
 * across pages. A failed request returns false at once; finishing all pages records the success
 * time and, if anything changed, sends an analytics event.
 */
package app.bans.update

import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.bans.api.BanApi
import app.database.SuggestionAdapter
import logging.ErrorLogger
import com.fendelio.s.eltelio.bans.repository.BanRepository
import com.fendelio.s.eltelio.bans.repository.BansUpdateManagerStorage
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfoTranslation
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfoTranslation_Table
import com.fendelio.s.eltelio.bans.repository.model.BanAdditionalInfo
import com.fendelio.s.eltelio.bans.repository.model.BanAdditionalInfo_Table
import com.fendelio.s.eltelio.bans.repository.model.BanData
import com.fendelio.s.eltelio.bans.repository.model.BanData_Table
import com.fendelio.s.eltelio.bans.repository.model.BanOverlay
import com.fendelio.s.eltelio.bans.repository.model.BanOverlay_Table
import com.fendelio.s.eltelio.bans.repository.model.BanType
import com.fendelio.s.eltelio.bans.repository.model.OverlayData
import com.fendelio.s.eltelio.bans.repository.model.OverlayDataType
import com.fendelio.s.eltelio.bans.rest.model.BanUpdateDto
import com.fendelio.s.eltelio.bans.rest.model.BanUpdatesQueryDto
import com.fendelio.s.eltelio.common.dayOfWeekToString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BansUpdater(val storage: BansUpdateManagerStorage, val banApi: BanApi, val repository: BanRepository){
    /**
     * currentPage and totalPages start at 0 and 1, so the first loop pass requests page 1.
     */
    private var currentPage = 0
    private var totalPages = 1
    private var deletedCount = 0
    private var updatedCount = 0

    /**
     * Returns true only after every page is processed. It returns false on a request exception, an
     * unsuccessful response or a null bans body, and writes and stored timestamps from earlier
     * pages stay in place. A malformed date throws AssertionError out of this method.
     */
    fun syncUpdates(): Boolean {

        // Read once; every page request in this call reuses this value, while the stored value is
        // advanced per page further down.
        var lastUpdateTimestamp = storage.getUpdateTimestamp()

        while(currentPage < totalPages) {
            val nextPage = currentPage + 1

            val current = try {
                banApi.getBanUpdates(
                    BanUpdatesQueryDto(
                        lastUpdateTimestamp.toString(),
                        nextPage.toString()
                    ).asMap()).execute()
            } catch (e: Throwable) {
                ErrorLogger.forTag("db_update")
                    .logError(e)
                null
            } ?: return false;
            if (!current.isSuccessful) return false

            // Both values come from response headers, and a missing header yields 0, which ends
            // the loop after this page. Example: X-Page 1 with X-Total-Pages 3 leads to a request
            // for page 2 next. A non-numeric header throws NumberFormatException.
            totalPages = current.raw().headers["X-Total-Pages"]?.toInt() ?: 0
            currentPage = current.raw().headers["X-Page"]?.toInt() ?: 0

            // A null body is treated as an empty page: nothing is deleted or updated and the
            // stored timestamp is left unchanged. Inside this block `this` is the page's list.
            with(current.body() ?: listOf()) {
                val deleted = this.filter { it.updateType == BanUpdateDto.UpdateTypes.DELETED }.map { it.id }
                if (deleted.isNotEmpty()) {
                    // Passes delete entries for the ban link table, BanData and the overlay link
                    // table as one batch, matched on ban_id or id against the deleted ids.
                    repository.delete(
                        SuggestionAdapter(
                            BanDeleteTransaction(repository, BanAdditionalInfo::class.java, BanAdditionalInfo_Table.ban_id, deleted),
                            BanDeleteTransaction(repository, BanData::class.java, BanData_Table.id, deleted),
                            BanDeleteTransaction(repository, BanOverlay::class.java, BanOverlay_Table.ban_id, deleted)
                        )
                    )
                    deletedCount += deleted.size
                    ErrorLogger.forTag("db_update").logInfo("bans DELETED: %s", deleted.joinToString(","))
                }

                val bansToUpdate = this
                    .filter { it.updateType == BanUpdateDto.UpdateTypes.UPDATED }
                    .map { it.id }

                if (bansToUpdate.isNotEmpty()) {
                    // Full records are fetched with one comma-joined id list; ids 4 and 9 send
                    // "4,9". An exception or a null body aborts the whole sync with false, even
                    // though this page's deletions have already been issued.
                    val updatedBans = try{
                        banApi.getBans(bansToUpdate.joinToString(",")).execute().body()
                    }catch (e: Throwable) {
                        ErrorLogger.forTag("get_bans")
                            .logError(e)
                        null
                    } ?: return false

                    // Switches the receiver back to the updater. The lists below collect every row
                    // for this page so that they reach the repository in a single batch.
                    this@BansUpdater.run {
                        val allBansIds = arrayListOf<Long>()
                        val additionalInfosIds = arrayListOf<Long>()
                        val overlaysIds = arrayListOf<Long>()

                        val additionalInfos = arrayListOf<AdditionalInfo>()
                        val banAdditionalInfos = arrayListOf<BanAdditionalInfo>()

                        val overlays = arrayListOf<OverlayData>()
                        val banOverlays = arrayListOf<BanOverlay>()

                        val allBans = arrayListOf<BanData>()

                        val informationsToUpdate = arrayListOf<AdditionalInfoTranslation>()


                        // Dates are parsed as calendar days in GMT+0, so a date string maps to the
                        // same midnight instant whatever the device zone is.
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val timeZone = TimeZone.getTimeZone("GMT+0")

                        for (ban in updatedBans) {
                            allBansIds.add(ban.id)
                            overlaysIds.add(ban.id)

                            val banObj = try {
                                sdf.timeZone = timeZone
                                // BanType.valueOf throws IllegalArgumentException for a name it
                                // lacks, whereas overlay types below fall back to
                                // OverlayDataType.NONE. A null banType stays null.
                                BanData(
                                    ban.id,
                                    ban.banType?.let { BanType.valueOf(it.name) },
                                    ban.countryCode,
                                    sdf.parse(ban.dateStart),
                                    sdf.parse(ban.dateEnd),
                                    ban.timeStart,
                                    ban.timeEnd,
                                    dayOfWeekToString(ban.days),
                                    ban.repeatable
                                )
                            } catch (e: ParseException) {
                                // This is not caught here, so a bad date ends syncUpdates with an
                                // error after earlier pages have already been stored.
                                throw AssertionError("The date should always be in the format: yyyy-MM-dd ")
                            }


                            allBans.add(banObj)

                            // Null overlay entries are skipped. Each overlay yields an OverlayData
                            // row plus a BanOverlay link to this ban.
                            ban.overlays?.filterNotNull()?.forEach { overlayDto ->
                                val dto = OverlayData(
                                    overlayDto.id,
                                    OverlayDataType.values().find { it.name == overlayDto.type.name } ?: OverlayDataType.NONE, overlayDto.path
                                )
                                val banOverlay = BanOverlay()
                                banOverlay.ban = banObj
                                banOverlay.overlay = dto

                                overlays.add(dto)
                                banOverlays.add(banOverlay)
                            }

                            // Each additional info contributes its translations (one row per map
                            // entry, keyed by the info id), the AdditionalInfo row itself and a
                            // BanAdditionalInfo link to this ban.
                            ban.additionalInformation.forEach { additionalInfoDto ->
                                val ai = ArrayList<AdditionalInfoTranslation>()

                                additionalInfosIds.add(additionalInfoDto.id)
                                additionalInfoDto.translations.forEach {
                                    ai.add(
                                        AdditionalInfoTranslation(
                                            additionalInfoDto.id,
                                            it.key,
                                            it.value
                                        )
                                    )
                                }
                                informationsToUpdate.addAll(ai)

                                // The second argument is the DTO's third component.
                                val additionalInfo = AdditionalInfo(
                                    additionalInfoDto.id,
                                    additionalInfoDto.component3(),
                                    additionalInfoDto.type,
                                    additionalInfoDto.value,
                                    ai
                                )
                                additionalInfos.add(additionalInfo)

                                val banAdditionalInfo = BanAdditionalInfo()
                                banAdditionalInfo.additionalInfo = additionalInfo
                                banAdditionalInfo.ban = banObj

                                banAdditionalInfos.add(banAdditionalInfo)
                            }
                        }

                        // Deletions are listed first in the batch: existing ban links,
                        // translations of the incoming info ids and overlay links. This keeps rows
                        // absent from the fresh response from lingering. The rebuilt translations,
                        // infos, links, overlays and bans follow. allBansIds and overlaysIds hold
                        // the same ban ids.
                        repository.delete(
                            SuggestionAdapter(
                                BanDeleteTransaction(repository, BanAdditionalInfo::class.java, BanAdditionalInfo_Table.ban_id, allBansIds),
                                BanDeleteTransaction(repository,
                                    AdditionalInfoTranslation::class.java,
                                    AdditionalInfoTranslation_Table.id,
                                    additionalInfosIds),
                                BanDeleteTransaction(repository, BanOverlay::class.java, BanOverlay_Table.ban_id, overlaysIds),
                                repository.buildQuery(
                                    AdditionalInfoTranslation::class.java,
                                    informationsToUpdate),
                                repository.buildQuery(AdditionalInfo::class.java, additionalInfos),
                                repository.buildQuery(BanAdditionalInfo::class.java, banAdditionalInfos),
                                repository.buildQuery(OverlayData::class.java, overlays),
                                repository.buildQuery(BanOverlay::class.java, banOverlays),
                                repository.buildQuery(BanData::class.java, allBans)
                            ))

                        // Counts the records the server returned, which can differ from the
                        // requested ids logged below.
                        updatedCount += updatedBans.size

                        ErrorLogger.forTag("db_update").logInfo("bans UPDATED: %s", bansToUpdate.joinToString(","))
                    }
                }

                // Uses the page's last entry, so the server's ordering decides which timestamp is
                // stored. Example: a last timestamp of 1000 on page 2 of 3 stores 999, while on
                // page 3 of 3 it stores 1000.
                lastOrNull()?.let {
                    //If there are pages left, the stored timestamp is stepped back by one so the same timestamp is fetched again.
                    storage.setUpdateTimestamp(if (currentPage < totalPages) it.updateTimestamp - 1 else it.updateTimestamp)
                }
            }
        }


        // Written only when the loop finishes. It uses device wall-clock time, separate from the
        // server-derived update timestamp.
        storage.preferences.edit().putLong("BANS_SUCCESSFUL_UPDATE_TIMESTAMP", Date().time).apply()

        // The counters accumulate over all pages, so one event summarises the sync, and nothing is
        // sent when no change was applied.
        if(deletedCount != 0 || updatedCount != 0){
            Analytics.track(AnalyticsEvent("db_app_to_date", linkedMapOf(
                "deleted" to deletedCount,
                "updated" to updatedCount
            ), null))
        }

        return true
    }

}
