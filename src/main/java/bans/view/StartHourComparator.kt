/*
 * Orders bans by ascending start hour; equal hours compare as equal.
 */
package bans.view

import com.fendelio.s.eltelio.bans.model.Ban

internal class StartHourComparator<T> : Comparator<Ban> {
    override fun compare(o1: Ban, o2: Ban): Int {
        return o1.startTimeHour.compareTo(o2.startTimeHour)
    }
}
