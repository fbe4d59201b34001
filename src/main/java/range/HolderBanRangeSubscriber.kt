package range

import com.fendelio.s.eltelio.bans.repository.BanRepository
import com.fendelio.s.eltelio.bans.repository.model.BanData
import com.fendelio.s.eltelio.bans.repository.model.BanDataHolder
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.Date
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset

/**
 * Spreads one ban over the days from startDate to endDate (both included) that it applies to, and
 * emits one holder per such day. The holder's BanData is a copy dated that day (dateStart = dateEnd =
 * the day at midnight GMT, as the stored dates are) sharing the ban's additional info and overlays.
 * Only days between the ban's own dateStart and dateEnd count:
 * - repeatable with weekday names in `days` ("SATURDAY, SUNDAY"): each of those weekdays;
 * - repeatable without weekday names: every year on dateStart's month and day (a fixed-date holiday);
 * - not repeatable: every day.
 */
internal class HolderBanRangeSubscriber(
        private val startDate: LocalDate,
        private val endDate: LocalDate,
        private val repository: BanRepository,
        private val holder: BanDataHolder
) : SingleOnSubscribe<List<BanDataHolder>> {

    override fun subscribe(emitter: SingleEmitter<List<BanDataHolder>>) {
        val ban = holder.banData
        val banStart = toLocalDate(ban.dateStart)
        // An unknown weekday name fails the Single with IllegalArgumentException.
        val weekdays = ban.days.split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { DayOfWeek.valueOf(it) }.toSet()
        val holders = ArrayList<BanDataHolder>()
        var day = maxOf(startDate, banStart)
        val last = minOf(endDate, toLocalDate(ban.dateEnd))
        while (!day.isAfter(last)) {
            val applies = when {
                !ban.repeatable -> true
                weekdays.isNotEmpty() -> day.dayOfWeek in weekdays
                else -> day.monthValue == banStart.monthValue && day.dayOfMonth == banStart.dayOfMonth
            }
            if (applies) {
                val date = Date(day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
                holders.add(BanDataHolder(BanData(ban.id, ban.type, ban.countryCode, date, date, ban.timeStart,
                        ban.timeEnd, ban.days, ban.repeatable)).apply {
                    additionalInfo = holder.additionalInfo
                    overlay = holder.overlay
                })
            }
            day = day.plusDays(1)
        }
        emitter.onSuccess(holders)
    }

    companion object {
        /** The day of a stored ban date (midnight GMT). */
        fun toLocalDate(date: Date): LocalDate = Instant.ofEpochMilli(date.time).atZone(ZoneOffset.UTC).toLocalDate()
    }
}
