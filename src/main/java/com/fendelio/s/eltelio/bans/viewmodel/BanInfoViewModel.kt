/*
 * Holds the state of a ban detail screen for data binding. Most bindable values are computed once,
 * at construction, from the ban, the premium state and the freemium limits. onTranslateClick
 * decides whether to block with a premium dialog, show a fullscreen ad or call translate.
 * translate either flips a translation that is already stored or fetches one, then calls
 * notifyChange so every binding rereads the screen. Fetch subscriptions are kept in disposables
 * until finalize.
 */
package com.fendelio.s.eltelio.bans.viewmodel

import analytics.AnalyticsLogger
import android.text.TextUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import extensions.bindable
import bindings.isTranslationHidden
import com.fendelio.s.eltelio.R
import com.fendelio.s.eltelio.bans.freemium.FreemiumLimitManager
import com.fendelio.s.eltelio.bans.model.Ban
import com.fendelio.s.eltelio.bans.model.EmissionClass
import com.fendelio.s.eltelio.bans.model.EngineType
import com.fendelio.s.eltelio.bans.repository.BansTranslationManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.functions.ViewUtils
import io.reactivex.disposables.CompositeDisposable
import app.premium.PremiumState
import navigator.BanInfoNavigator
import java.util.Locale

class BanInfoViewModel(
    val ban: Ban,
    private val viewCallback: BanInfoNavigator,
    val premiumManager: PremiumState,
    private val translationManager: BansTranslationManager,
    val freemiumLimitManager: FreemiumLimitManager,
) : BaseObservable() {

    @get:Bindable
    val date: String by bindable(ViewUtils.formatDate(ban.day))

    @get:Bindable
    val currentBan by bindable(ban)

    /**
     * Requires premium in-app to be enabled, the translate_visible preference to be set (it
     * defaults to false) and translation not to be hidden. It is read only once.
     */
    @get:Bindable
    val visibleTranslate by bindable(
        premiumManager.isPremiumInAppEnabled &&
                premiumManager.config.preferences.getBoolean("translate_visible", false) &&
                !isTranslationHidden()
    )

    @get:Bindable
    var isLoading by bindable(false)

    /**
     * City and eco types check the eco map limit, and other types check the regular one.
     * isTranslatableType reads currentBan, so this property must stay declared after currentBan.
     */
    @get:Bindable
    var isMapAvailable by bindable(
        if (isTranslatableType()) freemiumLimitManager.canShowBanEcoMap() else freemiumLimitManager.canShowBanMap()
    )

    /**
     * Null rather than false when ban.engines is null. The same holds for the three engine flags
     * below.
     */
    @get:Bindable
    var gas by bindable(ban.engines?.contains(EngineType.GAS))

    @get:Bindable
    var petrol by bindable(ban.engines?.contains(EngineType.PETROL))

    @get:Bindable
    var oil by bindable(ban.engines?.contains(EngineType.OIL))

    @get:Bindable
    var electrnic by bindable(ban.engines?.contains(EngineType.ELECTRIC))

    /**
     * False both for a missing class and for NONE.
     */
    @get:Bindable
    var hasEuroClass by bindable(ban.emissionClass != null && ban.emissionClass != EmissionClass.NONE)

    /**
     * NONE shares the EURO_1 drawable, although hasEuroClass is false for it. A null class yields
     * 0, which is no resource id.
     */
    @get:Bindable
    var euroClass by bindable(
        when (ban.emissionClass) {
            EmissionClass.EURO_1, EmissionClass.NONE -> R.drawable.euro1
            EmissionClass.EURO_2 -> R.drawable.euro2
            EmissionClass.EURO_3 -> R.drawable.euro3
            EmissionClass.EURO_4 -> R.drawable.euro4
            EmissionClass.EURO_5 -> R.drawable.euro5
            EmissionClass.EURO_6 -> R.drawable.euro6
            EmissionClass.EVERY -> R.drawable.euro_all
            null -> 0
        }
    )

    /**
     * Unlike the drawable, NONE gets its own euro0 string here.
     */
    @get:Bindable
    var euroClassStringId by bindable(
        when (ban.emissionClass) {
            EmissionClass.NONE -> R.string.emission_class_euro0
            EmissionClass.EURO_1 -> R.string.emission_class_euro1
            EmissionClass.EURO_2 -> R.string.emission_class_euro2
            EmissionClass.EURO_3 -> R.string.emission_class_euro3
            EmissionClass.EURO_4 -> R.string.emission_class_euro4
            EmissionClass.EURO_5 -> R.string.emission_class_euro5
            EmissionClass.EURO_6 -> R.string.emission_class_euro6
            EmissionClass.EVERY -> R.string.emission_class_euro_every
            null -> 0
        }
    )

    @get:Bindable
    var useNativeAds by bindable(premiumManager.usesNativeAds)

    /**
     * Starts as isTranslatableType, the map type the screen opens with; the satellite toggle sets
     * it and notifies the toggle icon's id.
     */
    var translatable = isTranslatableType()

    /** Whether this screen's map view was already counted against the freemium map limits. */
    var mapViewTracked = false

    var expanded = false

    private val disposables = CompositeDisposable()

    /**
     * showTranslated starts true unless premium in-app is enabled and default_translate_in_en is
     * set. This changes the Ban that was passed in.
     */
    init {
        // Set default translate settings
        ban.showTranslated = !premiumManager.isPremiumInAppEnabled ||
                !premiumManager.config.preferences.getBoolean("default_translate_in_en", false)
    }


    /**
     * Disposes pending translation fetches once the garbage collector finalizes this object.
     */
    protected fun finalize() {
        disposables.dispose()
    }

    /**
     * Counts only non-premium users who are switching from the original to the translation, so it
     * must run before showTranslated flips. For example, a stored count of 2 becomes 3, is saved
     * through setBanTranslateCount and is sent to limitService with the current limit type.
     */
    fun recordTranslateClick() {
        // Record translate usage only if premium in app is enabled
        if (premiumManager.isPremiumInAppEnabled && !premiumManager.isPremium() && !currentBan.showTranslated) {
            val manager = freemiumLimitManager
            val limit = manager.freemiumLimit
            limit.clickedBanTranslate = limit.clickedBanTranslate + 1L
            manager.setBanTranslateCount(limit.clickedBanTranslate)
            // A failed send is only reported to Crashlytics. The local count keeps its increment.
            manager.limitService.sendLimit(manager.freemiumLimit, manager.readLimitType())
                .subscribe({}, { FirebaseCrashlytics.getInstance().recordException(it) })
        }
    }

    /**
     * Translatable means one of the city ban types.
     */
    fun isTranslatableType(): Boolean = PremiumState.cityBanTypes.contains(currentBan.type)

    /**
     * Only regular ban types are gated, and all other types go straight to translate.
     */
    fun onTranslateClick() {
        if (PremiumState.regularBanTypes.contains(ban.type)) {
            if (premiumManager.isPremiumInAppEnabled) {
                val manager = freemiumLimitManager
                // Premium users are not limited by the monthly freemium translate count
                val canTranslate = manager.premiumManager.isPremium() ||
                        manager.banTranslateCount < manager.premiumManager.config.preferences.getLong(
                            "number_of_translate_ban_in_month_freemium", 0L
                        )
                if (!canTranslate) {
                    // At the limit, a translated ban can still switch back to the original,
                    // without counting. Turning translation on instead opens the premium dialog
                    // and logs the event.
                    if (currentBan.showTranslated) {
                        currentBan.showTranslated = false
                        notifyChange()
                    } else {
                        viewCallback.showPremiumRequiredDialog()
                        AnalyticsLogger.logEvent("show_premium_dialog_on_translate", mapOf(
                                "banId" to ban.id,
                                "country" to Locale.getDefault().country,
                                "language" to Locale.getDefault().language
                        ), null)
                    }
                    return
                }
            }
            // Within the limit, a non-premium user turning translation on gets a fullscreen ad
            // instead of a translation here. Turning it off falls through to translate.
            if (premiumManager.isPremiumInAppEnabled && !premiumManager.isPremium() &&
                    !currentBan.showTranslated) {
                viewCallback.showFullscreenAd()
                return
            }
        }
        translate()
    }

    /**
     * A stored translation flips at once. Otherwise the fetch asks for the ban's known translation
     * ids, or an empty list if it has none, and shows loading until it finishes.
     */
    fun translate() {
        if (ban.hasTranslate()) {
            recordTranslateClick()
            currentBan.showTranslated = !currentBan.showTranslated
            notifyChange()
        } else {
            isLoading = true
            disposables.addAll(
                translationManager.getTranslatedBan(ban.id, ban.banTranslatedAdInfo?.ids ?: emptyList())
                    .subscribe(
                        { banTranslated ->
                            recordTranslateClick()
                            // The fetched info is stored on the ban before the flip, so
                            // notifyChange shows the translated text.
                            ban.banTranslatedAdInfo = banTranslated.banTranslatedAdInfo
                            currentBan.showTranslated = !currentBan.showTranslated
                            isLoading = false
                            notifyChange()
                        },
                        { throwable ->
                            isLoading = false
                            // Custom keys are set before recordException, so the report carries
                            // the ban id, the locale and the requested ids.
                            FirebaseCrashlytics.getInstance().apply {
                                setCustomKey("banId", ban.id)
                                setCustomKey("country", Locale.getDefault().country)
                                setCustomKey("language", Locale.getDefault().language)
                                ban.banTranslatedAdInfo?.let { translateAdInfo ->
                                    setCustomKey("translateIds", TextUtils.join(", ", translateAdInfo.ids))
                                }
                            }?.recordException(throwable)
                            // After a failed fetch, showTranslated stays unchanged and the count
                            // is not touched.
                            viewCallback.showServerError()
                        }
                    )
            )

        }
        // Logged on every call as soon as the fetch starts, so it is logged even when the fetch
        // later fails.
        AnalyticsLogger.logEvent("translate_ban", mapOf(
                "banId" to ban.id,
                "country" to Locale.getDefault().country,
                "language" to Locale.getDefault().language
        ), null)
    }

    /** The screen's callbacks, under the name the details binding calls them by. */
    @JvmField val listener: BanInfoNavigator = viewCallback

    /** The premium state, under the name the details binding reads it by. */
    @JvmField val premiumState: PremiumState = premiumManager

    /** The ban the screen shows (BR.currentBan), under the name the details binding reads. */
    val displayedBan: Ban get() = currentBan

    /** Eco and city bans are the translatable types; they get the eco premium row, logo and ads rules. */
    fun isEco(): Boolean = isTranslatableType()
}
