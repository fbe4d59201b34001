/*
 * Parcelable screen state: the report comment and whether the ban no longer exists.
 */
package com.fendelio.eltelio.bans.report

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportBanState(
    val comment: String,
    val banNotExist: Boolean
) : Parcelable
