/*
 * Loads bans for a date range from the repository off the main thread, filters them with a caller
 * predicate and returns them sorted. getBans is the common path. getBansByIds narrows it to given
 * ids within a date-time window, and getBansForDays narrows it to a run of whole days with an
 * optional Filter.
 */
package com.fendelio.s.eltelio.bans.repository

import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.repository.model.BanType
import app.countries.CountryFlags
import io.reactivex.Single
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import io.reactivex.schedulers.Schedulers
import sorting.SortKey
import app.core.CompositeComparator
import app.core.DateTimeUtils
import java.util.Date

class BanProvider(private val banRepository: BanRepository, val countryHelper: CountryFlags) {

    /**
     * Orders by day, then earlier start, then later end first, then ban type, then norm
     * descending.
     */
    private val comparator = CompositeComparator<Ban>(listOf<SortKey>(
        SortKey.DATE_ASC,
        SortKey.TIME_FROM_ASC,
        SortKey.TIME_TILL_DESC,
        SortKey.BAN_TYPE_ASC,
        SortKey.NORM_DESC
    ))

    fun getBans(from: LocalDate, to: LocalDate, countries: List<String> = countryHelper.countryCodes.toList(), types: List<BanType> = BanType.values().toList(), filter: (Ban) -> Boolean): Single<List<Ban>> {
        // The repository query runs on the io scheduler, since subscribeOn reaches the callable
        // wherever it sits in the chain; each ban is then tested, and the ones that pass are
        // sorted into one list.
        return Single.fromCallable { banRepository.getBans(from, to, countries, types) }
            .flattenAsObservable { banList -> banList }
            .subscribeOn(Schedulers.io())
            .filter(filter)
            .toSortedList(comparator)
    }

    fun getBansByIds(ids: List<Long>, from: LocalDateTime, to: LocalDateTime): Single<List<Ban>> {
        // Time cuts bans only on the boundary days: on from's day a ban must end after from's
        // time, and on to's day it must start before to's time. With from at 10:00, a ban from
        // 08:00 to 09:00 that day is dropped and one from 09:30 to 10:30 is kept.
        return getBans(from.toLocalDate(), to.toLocalDate()) { ban ->
            ids.contains(ban.id) &&
                    (!ban.day.toLocalDate().isEqual(from.toLocalDate()) || from.toLocalTime().isBefore(LocalTime.parse(ban.timeEnd)))
                    &&
                    (!ban.day.toLocalDate().isEqual(to.toLocalDate()) || to.toLocalTime() > LocalTime.parse(ban.timeStart))
        }
    }

    fun getBansForDays(from: Date, days: Int, filter: Filter?, types : List<BanType>): Single<List<Ban>> {
        val fromDate = from.toLocalDate()
        // The range is inclusive, so days = 1 loads only from's day and days = 7 loads a week; a
        // null filter keeps every ban of the given types in all countries.
        return getBans(fromDate, fromDate.plusDays((days - 1).toLong()), types = types) { ban ->
            filter == null || filter.filter(ban)
        }
    }
}

private fun Date.toLocalDate(): LocalDate = DateTimeUtils.toLocalDate(this)
