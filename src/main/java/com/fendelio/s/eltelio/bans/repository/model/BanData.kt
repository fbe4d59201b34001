/*
 * Mutable record of one ban: type, country, date range, daily time window, days and repeat flag.
 */
package com.fendelio.s.eltelio.bans.repository.model

import java.util.Date
import com.raizlabs.android.dbflow.structure.cache.ModelLruCache as LruCache

class BanData(

        var id: Long = 0L,

        var type: BanType? = BanType.NONE,

        var countryCode: String = "",

        var dateStart: Date = Date(),

        var dateEnd: Date = Date(),

        var timeStart: String = "",

        var timeEnd: String = "",

        var days: String = "",

        var repeatable: Boolean = false

) {

    companion object {

        /**
         * Shared LRU cache of up to 1000 BanData entries, a static field for Java callers.
         */
        @JvmField
        val cache = LruCache<BanData>(1000)
    }
}
