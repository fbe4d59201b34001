/*
 * Holds three Int values for one premium benefit (image, title, description) and makes them
 * Parcelable so the item can be passed through a Bundle.
 */
package com.fendelio.s.eltelio.premium.benefits.model

import android.os.Parcel
import android.os.Parcelable

data class BenefitItem(val image: Int,
                       val title: Int,
                       val description: Int) : Parcelable {
    /**
     * Write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(image)
        out.writeInt(title)
        out.writeInt(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitItem> = object : Parcelable.Creator<BenefitItem> {
            override fun createFromParcel(parcel: Parcel): BenefitItem {
                return BenefitItem(parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<BenefitItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
