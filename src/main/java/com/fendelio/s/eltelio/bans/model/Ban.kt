/*
 * Holds one ban record with both original and translated texts, and passes it between Android
 * components through a Parcel. The text getters choose between the record's own fields and
 * banTranslatedAdInfo based on showTranslated. writeToParcel and Creator.createFromParcel must
 * handle the fields in exactly the same order. Each nullable enum, list or nested parcelable is
 * preceded by an int flag: 0 means null and 1 means a value follows.
 */
package com.fendelio.s.eltelio.bans.model

import android.os.Parcel
import android.os.Parcelable
import app.core.TimeParser
import com.fendelio.s.eltelio.bans.repository.model.BanType
import com.fendelio.s.eltelio.countries.model.Country
import java.util.Calendar
import java.util.Date

/**
 * showTranslated has no default, so every caller must choose which texts the getters return; day,
 * showTranslated, banTranslatedAdInfo, overlay and subtype can be changed after construction.
 */
data class Ban(
    val id: Long,
    val type: BanType,
    val country: Country,
    var day: Date,
    val timeStart: String,
    val timeEnd: String,
    val roadsInformation: Boolean = false,
    val roads: String = "",
    val tonnageGvm: Tonnage? = null,
    val tonnageTrailer: Tonnage? = null,
    val tonnageAxis: Tonnage? = null,
    val adr: Adr? = null,
    val temperature: Temperature? = null,
    val city: String? = null,
    val region: String? = null,
    val engines: List<EngineType>? = null,
    val emissionClass: EmissionClass? = EmissionClass.NONE,
    private var additionalInformation: String = "",
    private var holidayName: String = "",
    var banTranslatedAdInfo: BanTranslatedAdInfo? = null,
    var showTranslated: Boolean,
    var overlay: List<Overlay> = emptyList(),
    var subtype: BanSubType? = null

) : Parcelable {

    /**
     * When showTranslated is set but no translation exists, this returns null rather than falling
     * back to the original adr text.
     */
    val adrText: String?
        get() = if (showTranslated) banTranslatedAdInfo?.adr?.text else adr?.text

    /**
     * Minutes are dropped, so a start at half past six gives 6; the value is computed anew on
     * every read.
     */
    val startTimeHour: Int
        get() = Calendar.getInstance().apply {
            time = TimeParser.parseTime(timeStart)
        }.get(Calendar.HOUR_OF_DAY)

    // An end on a full hour (other than midnight) counts toward the previous hour.
    val endTimeAsHour: Int
        get() = Calendar.getInstance().apply {
            time = TimeParser.parseTime(timeEnd)
            // For example, an end of 22:00 becomes 21:59 and yields 21, 22:30 yields 22, and 00:00
            // stays 0 instead of wrapping to 23.
            if (get(Calendar.HOUR_OF_DAY) != 0 && get(Calendar.MINUTE) == 0) {
                add(Calendar.MINUTE, -1)
            }
        }.get(Calendar.HOUR_OF_DAY)

    /**
     * Returns the holiday name and the additional information joined by a newline, or only the one
     * that is non-empty.
     */
    val information: String?
        get() =
            if (showTranslated) {
                when {
                    // If banTranslatedAdInfo is null this branch matches first and the result is
                    // null.
                    banTranslatedAdInfo?.additionalInformation.isNullOrEmpty() -> banTranslatedAdInfo?.holidayName
                    banTranslatedAdInfo?.holidayName.isNullOrEmpty()           -> banTranslatedAdInfo?.additionalInformation.orEmpty()
                    else                                                       -> "${banTranslatedAdInfo?.holidayName}\n${banTranslatedAdInfo?.additionalInformation}"
                }
            } else {
                when {
                    // If both are empty, the empty holidayName is returned.
                    additionalInformation.isNullOrEmpty() -> holidayName
                    holidayName.isNullOrEmpty()           -> additionalInformation
                    else                                  -> "$holidayName\n$additionalInformation"
                }
            }

    /**
     * Like the other text getters, this returns null in translated mode when no translation is
     * attached.
     */
    val roadsText: String?
        get() = if (showTranslated) banTranslatedAdInfo?.roads else roads

    val tonnageGvmText: String?
        get() = if (showTranslated) banTranslatedAdInfo?.tonnageGvm?.text else tonnageGvm?.text

    val tonnageTrailerText: String?
        get() = if (showTranslated) banTranslatedAdInfo?.tonnageTrailer?.text else tonnageTrailer?.text

    val tonnageAxisText: String?
        get() = if (showTranslated) banTranslatedAdInfo?.tonnageAxis?.text else tonnageAxis?.text

    val temperatureText: String?
        get() = if (showTranslated) banTranslatedAdInfo?.temperature?.text else temperature?.text

    /**
     * Only the GVM value honours showTranslated; the trailer, axis and temperature values below
     * always come from the original fields.
     */
    val tonnageGvmValue: Float?
        get() = if (showTranslated) banTranslatedAdInfo?.tonnageGvm?.value?.toFloat() else tonnageGvm?.value?.toFloat()

    val tonnageTrailerValue: Float?
        get() = tonnageTrailer?.value?.toFloat()

    val tonnageAxisValue: Float?
        get() = tonnageAxis?.value?.toFloat()

    val temperatureValue: Float?
        get() = temperature?.value?.toFloat()

    /**
     * False when adr is missing or its value is null.
     */
    val isAdr: Boolean
        get() = adr?.value ?: false

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(type.name)
        // Country, Date and the tonnage, adr and temperature holders go through Java
        // serialization, so a null is written by the parcel itself and needs no flag.
        out.writeSerializable(country)
        out.writeSerializable(day)
        out.writeString(timeStart)
        out.writeString(timeEnd)
        out.writeInt(if (roadsInformation) 1 else 0)
        out.writeString(roads)
        out.writeSerializable(tonnageGvm)
        out.writeSerializable(tonnageTrailer)
        out.writeSerializable(tonnageAxis)
        out.writeSerializable(adr)
        out.writeSerializable(temperature)
        out.writeString(city)
        out.writeString(region)
        // Layout here is a flag, then the count, then one enum name per engine; createFromParcel
        // rebuilds the types with valueOf.
        if (engines == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(engines.size)
            engines.forEach { engineType ->
                out.writeString(engineType.name)
            }
        }
        if (emissionClass == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(emissionClass.name)
        }
        out.writeString(additionalInformation)
        out.writeString(holidayName)
        if (banTranslatedAdInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            banTranslatedAdInfo!!.writeToParcel(out, flags)
        }
        out.writeInt(if (showTranslated) 1 else 0)
        // overlay is non-null, so only its size is written, followed by each Overlay in order.
        out.writeInt(overlay.size)
        overlay.forEach {
            it.writeToParcel(out, flags)
        }

        if (subtype == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(subtype!!.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * GVM counts as available when it has only text, while axis and trailer need a numeric value,
     * and temperature only needs to be present.
     */
    fun isTonnageGvmAvailable(): Boolean {
        return tonnageGvm?.value != null || tonnageGvm?.text != null
    }

    fun isTonnageAxisAvailable(): Boolean {
        return tonnageAxis?.value != null
    }

    fun isTonnageTrailerAvailable(): Boolean {
        return tonnageTrailer?.value != null
    }

    fun isTemperatureAvailable(): Boolean {
        return temperature != null
    }

    fun isEcoBan(): Boolean {
        return type == BanType.ECOLOGICAL
    }

    fun isCityBan(): Boolean {
        return type == BanType.CITY
    }

    /**
     * True when both values are null, both are empty, or they differ. For example, "a" and "a"
     * give false, while "" and null reach the last branch and give true because they are not
     * equal.
     */
    private fun hasTranslateValue(original: String?, translate: String?): Boolean {
        return when {
            null == original && null == translate -> true
            original?.isEmpty() == true && translate?.isEmpty() == true -> true
            else -> original != translate
        }
    }

    /**
     * True only when all five pairs pass, so one non-empty text that is identical to its
     * translation makes the whole result false; tonnage texts are not compared.
     */
    fun hasTranslate(): Boolean {
        return hasTranslateValue(additionalInformation, banTranslatedAdInfo?.additionalInformation)
                && hasTranslateValue(holidayName, banTranslatedAdInfo?.holidayName)
                && hasTranslateValue(roads, banTranslatedAdInfo?.roads)
                && hasTranslateValue(adr?.text, banTranslatedAdInfo?.adr?.text)
                && hasTranslateValue(temperature?.text, banTranslatedAdInfo?.temperature?.text)
    }

    /**
     * Reads values in the order writeToParcel writes them; any change to one side must be mirrored
     * in the other.
     */
    class Creator : Parcelable.Creator<Ban> {

        override fun createFromParcel(parcel: Parcel): Ban {
            // BanType.valueOf and the other enum lookups throw IllegalArgumentException for an
            // unknown name, and each !! throws if a non-null string field was read back as null.
            return Ban(
                parcel.readLong(),
                BanType.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Country,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readSerializable() as Tonnage?,
                parcel.readSerializable() as Tonnage?,
                parcel.readSerializable() as Tonnage?,
                parcel.readSerializable() as Adr?,
                parcel.readSerializable() as Temperature?,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The list is sized up front from the count written before the engine names.
                    val size = parcel.readInt()
                    val tempArray = ArrayList<EngineType>(size)
                    for (i in 0 until size) {
                        tempArray.add(EngineType.valueOf(parcel.readString()!!))
                    }
                    tempArray
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    EmissionClass.valueOf(parcel.readString()!!)
                },
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    BanTranslatedAdInfo.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                mutableListOf<Overlay>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        add(Overlay.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    BanSubType.valueOf(parcel.readString()!!)
                }
            )
        }

        /**
         * Android calls this to allocate typed arrays when unparcelling arrays of Ban.
         */
        override fun newArray(size: Int): Array<Ban?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Ban> = Creator()
    }
}
