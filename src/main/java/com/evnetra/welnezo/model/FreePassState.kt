/*
 * Models a story's free-pass offer as one of three states, each of which may carry the index of
 * the last preview chapter. Only Purchasable holds offer details and implements Parcelable, so
 * only it can travel through a Parcel. Its private constructor must read fields in exactly the
 * order writeToParcel writes them, or values shift into the wrong fields.
 */
package com.evnetra.welnezo.model

import android.os.Parcel
import android.os.Parcelable

sealed class FreePassState(open val lastPreviewChapterIndex: Int?) {
    data class None(override val lastPreviewChapterIndex: Int?) : FreePassState(lastPreviewChapterIndex)
    data class Purchasable(
        val storyId: Int,
        val title: String,
        val price: Int,
        val originalPrice: Int,
        val discountRate: Int?,
        val imgUrl: String,
        override val lastPreviewChapterIndex: Int?,
        val hasAdultChapter: Boolean
    ) : FreePassState(lastPreviewChapterIndex), Parcelable {
        /**
         * Fields are read in writeToParcel's order. For each nullable int, a flag of 0 means null
         * and no value is read, so a flag of 1 followed by 15 gives a discountRate of 15.
         */
        private constructor(parcel: Parcel) : this(
            storyId = parcel.readInt(),
            title = parcel.readString()!!,
            price = parcel.readInt(),
            originalPrice = parcel.readInt(),
            discountRate = if (parcel.readInt() == 0) null else parcel.readInt(),
            imgUrl = parcel.readString()!!,
            lastPreviewChapterIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
            hasAdultChapter = parcel.readInt() != 0
        )

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(storyId)
            out.writeString(title)
            out.writeInt(price)
            out.writeInt(originalPrice)
            // Nullable ints are written as a presence flag followed by the value
            if (discountRate == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(discountRate)
            }
            out.writeString(imgUrl)
            if (lastPreviewChapterIndex == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(lastPreviewChapterIndex)
            }
            // The Boolean is stored as 1 or 0, and any nonzero int reads back as true.
            out.writeInt(if (hasAdultChapter) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Purchasable> = object : Parcelable.Creator<Purchasable> {
                override fun createFromParcel(parcel: Parcel) = Purchasable(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Purchasable>(size)
            }
        }
    }
    data class Purchased(override val lastPreviewChapterIndex: Int?) : FreePassState(lastPreviewChapterIndex)
}
