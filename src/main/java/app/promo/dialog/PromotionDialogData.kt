/*
 * Carries the promotion, prices, title and benefit lines that a promotion dialog shows, and can
 * travel inside a Bundle as a Parcelable. Fields are written and read in one fixed order:
 * promotion, old price, new price, title, benefits.
 */
package app.promo.dialog

import android.os.Parcel
import android.os.Parcelable
import com.fendelio.s.eltelio.promo.premium.model.Promotion

data class PromotionDialogData(
    val promotion: Promotion,
    val oldPrice: String,
    val newPrice: String,
    val discountTitle: String,
    val benefits: List<String>
) : Parcelable {

    // Implementation

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any change to this order must be mirrored in createFromParcel, or later fields would be
        // read from the wrong position.
        promotion.writeToParcel(dest, flags)
        dest.writeString(oldPrice)
        dest.writeString(newPrice)
        dest.writeString(discountTitle)
        dest.writeStringList(benefits)
    }

    override fun toString(): String {
        return "PromotionDialogFragmentData(promotion=$promotion, oldPrice=$oldPrice, newPrice=$newPrice, discountTitle=$discountTitle, benefits=$benefits)"
    }

    // Companion

    class PromotionDialogDataCreator : Parcelable.Creator<PromotionDialogData> {
        override fun createFromParcel(source: Parcel): PromotionDialogData {
            return PromotionDialogData(
                promotion = Promotion.CREATOR.createFromParcel(source),
                oldPrice = source.readString()!!,
                newPrice = source.readString()!!,
                discountTitle = source.readString()!!,
                benefits = source.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<PromotionDialogData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android looks up to rebuild
     * the object.
     */
    companion object CREATOR : Parcelable.Creator<PromotionDialogData> by PromotionDialogDataCreator()

    /** The promotion the dialog offers, under the name its binding reads. */
    @JvmField val selectedPromotion: Promotion = promotion
}
