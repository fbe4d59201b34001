/*
 * Base for the tonnage filters: a ban passes unless the tonnage its subclass picks has a value
 * above the threshold. With threshold 7.5, a ban at 12 fails, while one at 7.5 or one with no
 * tonnage passes.
 */
package com.fendelio.s.eltelio.bans.filter.model.tonnage

import com.fendelio.s.eltelio.bans.filter.model.Filter
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.model.Tonnage

abstract class TonnageFilter(open val tonnage: Double) : Filter {
    override fun filter(ban: Ban): Boolean {
        val banTonnage = getTonnage(ban)
        val value = banTonnage?.value
        return !(value != null && value.toDouble() > tonnage)
    }

    abstract fun getTonnage(ban: Ban): Tonnage?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Filters of different subclasses never match, even with equal thresholds.
        if (javaClass != other?.javaClass) return false

        other as TonnageFilter

        if (tonnage != other.tonnage) return false

        return true
    }

    override fun hashCode(): Int {
        return tonnage.hashCode()
    }


}

const val MAX_TONNAGE_VALUE = 20.0
