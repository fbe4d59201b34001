/*
 * Wraps each given ban into a holder carrying its additional info. The ban-to-info links are read
 * synchronously when invoke is called. The info rows are then fetched with a reactive query on the
 * repository scheduler and matched back to each ban by id.
 */
package com.fendelio.s.eltelio.bans.repository

import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo
import com.fendelio.s.eltelio.bans.repository.model.AdditionalInfo_Table
import com.fendelio.s.eltelio.bans.repository.model.BanData
import com.fendelio.s.eltelio.bans.repository.model.BanDataHolder
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.rx2.language.RXSQLite
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Single
import app.bans.update.BanAddInfo

/**
 * Loads the additional info of the given bans and wraps each ban into a [BanDataHolder].
 */
internal class LoadBansWithInfo(
        private val repository: BanRepository
) : Function1<List<BanData>, Single<List<BanDataHolder>>> {

    override fun invoke(bansData: List<BanData>): Single<List<BanDataHolder>> {
        val bansIds: List<Long> = bansData.map { it.id }
        val allMappings: MutableList<BanAddInfo> = ArrayList()
        // ban to additional info links are read directly from the join table
        val cursor = FlowManager.getDatabase("BansDatabase").writableDatabase
                .rawQuery("select * from BanAdditionalInfo", null)
        // Every row of the join table is read, not only those of the requested bans; the filtering
        // happens in memory afterwards.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                allMappings.add(BanAddInfo(cursor.getLong(cursor.getColumnIndex("ban_id")),
                        cursor.getLong(cursor.getColumnIndex("additionalInfo_id"))))
                cursor.moveToNext()
            }
        }
        cursor.close()
        // Keeps only links whose ban id is among the requested bans; contains on a List scans it
        // once per link.
        val mapping = allMappings.filter { d -> bansIds.contains(d.banId) }
        val idToAdditionalInfoId = mapping.groupBy { it.banId }

        // An id appears once per linking ban, so shared info can repeat here, while the IN query
        // still returns each row once.
        val additionalInfoIds: List<Long> = mapping.map { it.additionalId }

        return RXSQLite.rx(SQLite.select().from(AdditionalInfo::class.java)
                .where().and(AdditionalInfo_Table.id.inValues(additionalInfoIds)))
                .queryList()
                .subscribeOn(repository.scheduler)
                .observeOn(repository.scheduler)
                .map { items: List<AdditionalInfo> ->
                    val idToAdditionalInfo = HashMap<BanData, MutableList<AdditionalInfo>>()
                    // Every input ban gets an entry, with an empty list when it has no links, so
                    // each ban yields a holder.
                    bansData.forEach {
                        val infoIds = idToAdditionalInfoId[it.id]?.map { id -> id.additionalId } ?: emptyList()
                        idToAdditionalInfo[it] = items.filterTo(ArrayList()) { info ->
                            infoIds.contains(info.id)
                        }
                    }
                    // Holders come out in the HashMap's iteration order, not the input order, and
                    // bans equal under BanData's equals share one entry.
                    idToAdditionalInfo
                }
                .map { bansMap: Map<BanData, MutableList<AdditionalInfo>> ->
                    bansMap.map { result ->
                        BanDataHolder(result.key).apply {
                            this.additionalInfo = result.value
                        }
                    }
                }
    }
}
