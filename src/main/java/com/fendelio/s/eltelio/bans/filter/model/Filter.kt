/*
 * Defines the parcelable per-ban check that the filter models implement.
 */
package com.fendelio.s.eltelio.bans.filter.model

import android.os.Parcelable
import com.fendelio.s.eltelio.bans.model.Ban

interface Filter : Parcelable {
    fun filter(ban: Ban): Boolean
}
