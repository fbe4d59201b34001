package benefit

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.premium.benefits.model.BenefitItem

/**
 * What a benefits screen shows: the benefit rows, and for the plain benefits screen the header
 * image, headline, header colour and title. platinumBuy makes the platinum screen's action offer
 * the platinum purchase instead of closing. A null list from a caller shows no rows.
 */
class BenefitsData(items: List<BenefitItem>?,
                   val imageRes: Int = 0,
                   val headlineRes: Int = 0,
                   val colorRes: Int = 0,
                   val titleRes: Int = 0,
                   val platinumBuy: Boolean = false) : Parcelable {

    val items: List<BenefitItem> = items ?: emptyList()

    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeTypedList(items)
        out.writeInt(imageRes)
        out.writeInt(headlineRes)
        out.writeInt(colorRes)
        out.writeInt(titleRes)
        out.writeInt(if (platinumBuy) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitsData> = object : Parcelable.Creator<BenefitsData> {
            override fun createFromParcel(parcel: Parcel): BenefitsData {
                return BenefitsData(parcel.createTypedArrayList(BenefitItem.CREATOR),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<BenefitsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
