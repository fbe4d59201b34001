package com.fendelio.s.eltelio.bans.viewmodel

import androidx.databinding.BaseObservable
import banlist.BanViewController
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.model.BanSubType
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.fendelio.s.eltelio.bans.model.EngineType
import extensions.bindingProperty
import analytics.AnalyticsLogger
import ui.ScreenPosition
import app.user.UserManager
import app.core.TimeParser

/**
 * Row model for one ban. Equality and hash use only ban.id, so two models of the same ban are
 * equal whatever their view flags.
 */
class BanViewModel(
    val ban: Ban,
    val banViewController: BanViewController,
    userManager: UserManager
) : BaseObservable() {
    val banKey: String
    val reportAvailable: Boolean

    var reportBanEnabled: Boolean by bindingProperty(true)
    var simplifiedView: Boolean by bindingProperty(false)
    var showCircle: Boolean by bindingProperty(false) { it && simplifiedView }
    var showLineEnd: Boolean by bindingProperty(false) { it && simplifiedView }
    /**
     * Null when the ban lists no engines, which differs from false, meaning engines are listed but
     * not this one.
     */
    val gas: Boolean? by bindingProperty(ban.engines?.contains(EngineType.GAS))
    val petrol: Boolean? by bindingProperty(ban.engines?.contains(EngineType.PETROL))
    val oil: Boolean? by bindingProperty(ban.engines?.contains(EngineType.OIL))
    val electrnic: Boolean? by bindingProperty(ban.engines?.contains(EngineType.ELECTRIC))
    val hasEuroClass: Boolean by bindingProperty(ban.emissionClass != null && ban.emissionClass != EmissionClass.NONE)
    /**
     * Drawable resource for the emission class, or 0 when the class is null.
     */
    val euroClass: Int by bindingProperty(ban.emissionClass?.let {
        when (it) {
            EmissionClass.EVERY -> R.drawable.euro_all
            EmissionClass.NONE -> R.drawable.euro1
            EmissionClass.EURO_2 -> R.drawable.euro2
            EmissionClass.EURO_3 -> R.drawable.euro3
            EmissionClass.EURO_4 -> R.drawable.euro4
            EmissionClass.EURO_5 -> R.drawable.euro5
            EmissionClass.EURO_6 -> R.drawable.euro6
            EmissionClass.EURO_1 -> R.drawable.euro1
        }
    } ?: 0)
    val areaType: BanSubType? by bindingProperty(ban.subtype)

    init {
        // Combines id and day. For example, id 7 gives "Ban_7_" followed by the day formatted with
        // TimeParser.dateFormat.
        banKey = "Ban_${ban.id}_${TimeParser.dateFormat.format(ban.day)}"

        // Read once at construction, so a token obtained later does not enable reporting on this
        // model.
        reportAvailable = userManager.hasAccessToken()


    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BanViewModel

        return (ban.id == other.ban.id)
    }

    override fun hashCode(): Int {
        return ban.id.hashCode()
    }


    fun reportBan(position: ScreenPosition) {
        // Logged before the access check, so denied attempts are counted too.
        AnalyticsLogger.logEvent("ban_report_clicked", linkedMapOf("banId" to ban.id), null)
        if (!reportAvailable) {
            banViewController.showMessage(R.string.report_feature_unavailable_message)
            return
        }
        banViewController.openReport(ban, position)
    }

    fun openBanInfo() {
        AnalyticsLogger.logEvent("ban_view_info_clicked", linkedMapOf(Pair("country", ban.country.code)), null)
        banViewController.showBanInfo(ban)
    }

    /** The forms the ban card's binding calls: the card opens the ban, its report icon reports it. */
    fun onCardClicked() = openBanInfo()
    fun onReportClicked(position: ScreenPosition) = reportBan(position)
    fun isSimplifiedView() = simplifiedView

}
