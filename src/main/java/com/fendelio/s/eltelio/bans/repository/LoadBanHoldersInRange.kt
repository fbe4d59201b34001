/*
 * Turns one ban holder into a stream of holders for the days between startDate and endDate, as
 * produced by HolderBanRangeSubscriber, with the subscriber running on the repository's shared
 * scheduler.
 */
package com.fendelio.s.eltelio.bans.repository

import com.fendelio.s.eltelio.bans.repository.model.BanDataHolder
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.LocalDate
import range.HolderBanRangeSubscriber

internal class LoadBanHoldersInRange(
        private val repository: BanRepository,
        private val startDate: LocalDate,
        private val endDate: LocalDate
) : Function1<BanDataHolder, Observable<BanDataHolder>> {

    override fun invoke(bansHolder: BanDataHolder): Observable<BanDataHolder> {
        val subscriber = HolderBanRangeSubscriber(startDate, endDate, repository, bansHolder)
        return Single.create(subscriber)
                .flattenAsObservable { items: List<BanDataHolder> -> items }
                .subscribeOn(repository.scheduler)
    }
}
