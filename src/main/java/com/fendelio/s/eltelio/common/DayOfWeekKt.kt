/*
 * Joins the names of the given DayOfWeek values with commas.
 */
@file:JvmName("DayOfWeekKt")

package com.fendelio.s.eltelio.common

fun dayOfWeekToString(set: Collection<DayOfWeek>): String {
    return set.joinToString { it.name }
}
