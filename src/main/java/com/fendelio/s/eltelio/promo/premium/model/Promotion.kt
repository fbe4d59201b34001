/*
 * Holds one promotion that Moshi reads from JSON and that can be passed on as a Parcelable or a
 * Serializable. Start and end strings are parsed with DateTimeUtils.dateFormat to test whether the
 * promotion is active. Any parse failure falls back to the epoch, so a bad end date makes the
 * promotion never active and a bad start date leaves only the end as a bound.
 */
package com.fendelio.s.eltelio.promo.premium.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.api.accounttransfer.a_2
import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import app.core.DateTimeUtils

data class Promotion(

    @field:Json(name = "promotion_id")
    var promotionId: String,

    @field:Json(name = "promotion_start")
    var promotionStart: String,

    @field:Json(name = "promotion_end")
    var promotionEnd: String,

    @field:Json(name = "promotion_length_in_milliseconds")
    var promotionLengthMilliseconds: Long,

    @field:Json(name = "original_sku")
    var originalSku: String,

    @field:Json(name = "promotion_sku")
    val promotionSku: String,

    @field:Json(name = "sku_type")
    val skuType: SkuType,

    @field:Json(name = "premium_type")
    val premiumType: PremiumType

) : Parcelable, Serializable {

    fun isTimeForPromotion(): Boolean {
        val now = a_2.d()
        // Both bounds are strict: a moment equal to the start or the end counts as outside.
        return now > promotionStartToDate().time && now < promotionEndToDate().time
    }

    fun promotionEndToDate() : Date {
        return try {
            // A null parse result throws at !! and is caught like any other error, which gives
            // Date(0).
            DateTimeUtils.dateFormat.parse(promotionEnd)!!
        } catch (e: Exception) {
            Date(0L)
        }
    }

    fun promotionStartToDate() : Date {
        return try {
            DateTimeUtils.dateFormat.parse(promotionStart)!!
        } catch (e: Exception) {
            Date(0L)
        }
    }

    /**
     * Uses only the current clock, not the promotion's dates: at 22:00:00.000 it returns 7,199,000
     * ms, the time left until 23:59:59.000 today in the default time zone.
     */
    fun remainingTimeEndDay() : Long {
        val endCal = Calendar.getInstance()
        endCal[Calendar.HOUR_OF_DAY] = 23
        endCal[Calendar.MINUTE] = 59
        endCal[Calendar.SECOND] = 59
        endCal[Calendar.MILLISECOND] = 0

        val currentCal = Date()
        return endCal.timeInMillis - currentCal.time
    }

    /**
     * Field order must match createFromParcel; enums are written by constant name, so PREMIUM
     * stays PREMIUM.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promotionId)
        parcel.writeString(promotionStart)
        parcel.writeString(promotionEnd)
        parcel.writeLong(promotionLengthMilliseconds)
        parcel.writeString(originalSku)
        parcel.writeString(promotionSku)
        parcel.writeString(skuType.name)
        parcel.writeString(premiumType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            // A null string or an unknown enum name makes this throw rather than return a partial
            // Promotion.
            return Promotion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                SkuType.valueOf(parcel.readString()!!),
                PremiumType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }
}
