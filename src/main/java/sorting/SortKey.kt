package sorting

import com.fendelio.s.eltelio.bans.model.Ban

/**
 * One sort order of the ban list; CompositeComparator applies them in turn until one decides.
 */
enum class SortKey : Comparator<Ban> {

    /** Earlier day first. */
    DATE_ASC {
        override fun compare(first: Ban, second: Ban) = first.day.compareTo(second.day)
    },

    /** Earlier start first ("HH:mm" texts sort as times). */
    TIME_FROM_ASC {
        override fun compare(first: Ban, second: Ban) = first.timeStart.compareTo(second.timeStart)
    },

    /** Later end first. */
    TIME_TILL_DESC {
        override fun compare(first: Ban, second: Ban) = second.timeEnd.compareTo(first.timeEnd)
    },

    /** In BanType's order. */
    BAN_TYPE_ASC {
        override fun compare(first: Ban, second: Ban) = first.type.compareTo(second.type)
    },

    /** Higher tonnage norm first; a ban without one last. */
    NORM_DESC {
        override fun compare(first: Ban, second: Ban) =
                (second.tonnageGvm?.value ?: -1.0).compareTo(first.tonnageGvm?.value ?: -1.0)
    }
}
