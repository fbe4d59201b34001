package app.promotions

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils
import com.fendelio.s.eltelio.promo.premium.model.PremiumType
import com.fendelio.s.eltelio.promo.premium.model.Promotion
import com.google.android.gms.auth.api.accounttransfer.a_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as TypeUtils
import java.util.Date

/**
 * Keeps a JSON promotions list in private SharedPreferences and reads it back through Moshi,
 * dropping entries whose isTimeForPromotion is false. The start of each promotion is stored the
 * first time its date is asked for, under its id plus a suffix, and later activity checks measure
 * from that stored value. The tier getters return the first active promotion of the matching
 * PremiumType in list order, and the current and fallback getters pass on the plus and gold
 * results.
 */
class PromotionRepository constructor(ctx: Context, val moshi: Moshi) {
    companion object {
        private const val PROMOTIONS_PREFS_NAME = "promotions"
        private const val PROMOTIONS_KEY = "promotions"
        private const val PROMOTION_DATE_START_KEY = "_promotion_date_start"
        private const val DEBUG_HIDE_ALL_PROMOTIONS_KEY = "hide_all_promotions"
    }

    val prefs: SharedPreferences = ctx.getSharedPreferences(PROMOTIONS_PREFS_NAME, Context.MODE_PRIVATE)

    fun getGoldPromotion(): Promotion? = getPromotionsStream().firstOrNull {
        it.premiumType == PremiumType.GOLD && isPromotionActive(it)
    }

    fun getPremiumPromotion(): Promotion? = getPromotionsStream().firstOrNull {
        it.premiumType == PremiumType.PREMIUM && isPromotionActive(it)
    }

    fun getPlusPromotion(): Promotion? = getPromotionsStream().firstOrNull {
        it.premiumType == PremiumType.PLUS && isPromotionActive(it)
    }

    fun loadPromotions(): List<Promotion> = getPromotionsStream()

    /** The eco city dialog's own promotion, and the gold one it offers a user without premium. */
    fun getCurrentPromotion(): Promotion? = getPlusPromotion()

    fun getFallbackPromotion(): Promotion? = getGoldPromotion()

    /** The promotions list (JSON) as the remote config hands it on. */
    fun setProductId(promotions: String) = a_2.u(prefs, PROMOTIONS_KEY, promotions)

    /**
     * A stored 0 means no start has been recorded yet, so the value from a_2.d() is saved and
     * returned, and later calls for the same id read it back.
     */
    fun getPromotionStartDate(promotionId: String): Date {
        val timeStart = prefs.getLong(promotionId + PROMOTION_DATE_START_KEY, 0)
        if (timeStart == 0L) {
            val now = a_2.d()
            prefs.edit().putLong(promotionId + PROMOTION_DATE_START_KEY, now).apply()

            return Date(now)
        } else {
            return Date(timeStart)
        }
    }

    /**
     * Checking activity also records a start for a promotion that has none. A zero length makes
     * the promotion active only on the calendar day it started. Otherwise a start of 1000 and a
     * length of 500 keep it active while a_2.d() is below 1500.
     */
    fun isPromotionActive(promotion: Promotion): Boolean {
        return if (promotion.promotionLengthMilliseconds == 0L) {
            DateUtils.isToday(getPromotionStartDate(promotion.promotionId).time)
        } else {
            a_2.d() < getPromotionStartDate(promotion.promotionId).time + promotion.promotionLengthMilliseconds
        }
    }

    fun getPromotionsStream(): List<Promotion> {
        // Any exception is recorded to Crashlytics and yields an empty list, as do a missing or
        // empty string, a JSON null and a set hide_all_promotions flag.
        return try {
            val json = prefs.getString(PROMOTIONS_KEY, "")

            if (json.isNullOrEmpty())
                return emptyList()

            val listMyData = TypeUtils.newParameterizedType(List::class.java, Promotion::class.java)

            val adapter = moshi.adapter<List<Promotion>>(listMyData)

            // With the debug flag set, the stored JSON is not parsed at all.
            val promotions = if (prefs.getBoolean(DEBUG_HIDE_ALL_PROMOTIONS_KEY, false)) {
                listOf()
            } else {
                adapter.fromJson(json)
            } ?: return emptyList()

            promotions.filter { promo -> promo.isTimeForPromotion() }
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            emptyList()
        }
    }
}
