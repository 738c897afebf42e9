/*
 * Models four kinds of ending card as a sealed hierarchy whose members all carry a story name and
 * creation time, so callers can branch exhaustively on the variant. Each variant is Parcelable
 * with a hand-written format: writeToParcel writes fields in a fixed order, and the Parcel
 * constructor, reached through the CREATOR companion, reads them back in exactly that order. Any
 * field added, removed or reordered must change in both places together. Nullable values are
 * handled either with an int presence flag or by the string null support of Parcel.
 */
package com.evnetra.welnezo.model

import android.os.Parcel
import android.os.Parcelable
import com.evnetra.welnezo.usecase.entities.EndingRateRangeLevel

/**
 * The shared properties are open so each data class can redeclare them as its own constructor
 * properties and include them in equals, hashCode and copy.
 */
sealed class EndingCard(
    open val storyName: String,
    open val createdAt: String,
) {
    data class Summary(
        override val storyName: String,
        override val createdAt: String,
        val imageUrl: String,
        val endingName: String,
        val endingDescription: String,
        val rateLevel: EndingRateRangeLevel?,
        val arrivalRate: Double?,
    ): EndingCard(storyName, createdAt), Parcelable {
        /**
         * The first five reads assume non-null strings, and the !! throws if one comes back null.
         * Each nullable field is preceded by an int flag, where 0 means null and no value follows.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else EndingRateRangeLevel.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(storyName)
            out.writeString(createdAt)
            out.writeString(imageUrl)
            out.writeString(endingName)
            out.writeString(endingDescription)
            // Each nullable field is written as flag 1 followed by its value, or as a lone 0. For
            // example, rateLevel null and arrivalRate 0.5 write 0, then 1, then 0.5.
            rateLevel.let {
                if(it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeString(it.name)
                }
            }
            arrivalRate.let {
                if(it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeDouble(it)
                }
            }
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        /**
         * The companion is named CREATOR so the Parcelable machinery finds it as the static
         * CREATOR field.
         */
        companion object CREATOR : Parcelable.Creator<Summary> {
            override fun createFromParcel(parcel: Parcel): Summary = Summary(parcel)

            /**
             * Supports typed arrays of this class when they are parcelled.
             */
            override fun newArray(size: Int): Array<Summary?> = arrayOfNulls(size)
        }
    }

    data class ArrivalRate(
        override val storyName: String,
        override val createdAt: String,
        val characterImageFileLink: String,
        val arrivalRate: Double,
    ): EndingCard(storyName, createdAt), Parcelable {
        /**
         * The arrival rate is non-null, so it is read directly with no presence flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(storyName)
            out.writeString(createdAt)
            out.writeString(characterImageFileLink)
            out.writeDouble(arrivalRate)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ArrivalRate> {
            override fun createFromParcel(parcel: Parcel): ArrivalRate = ArrivalRate(parcel)

            override fun newArray(size: Int): Array<ArrivalRate?> = arrayOfNulls(size)
        }
    }

    data class EndingCollectRate(
        override val storyName: String,
        override val createdAt: String,
        val characterImageFileLink: String,
        val endingCollectRate: Double,
        val userName: String?,
    ): EndingCard(storyName, createdAt), Parcelable {
        /**
         * userName is read last with readString, which returns null when null was written. Because
         * of that it needs no flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(storyName)
            out.writeString(createdAt)
            out.writeString(characterImageFileLink)
            out.writeDouble(endingCollectRate)
            out.writeString(userName)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<EndingCollectRate> {
            override fun createFromParcel(parcel: Parcel): EndingCollectRate = EndingCollectRate(parcel)

            override fun newArray(size: Int): Array<EndingCollectRate?> = arrayOfNulls(size)
        }
    }

    data class ChoiceCount(
        override val storyName: String,
        override val createdAt: String,
        val characterImageFileLink: String,
        val choiceCount: Int,
        val userName: String?,
    ): EndingCard(storyName, createdAt), Parcelable {
        /**
         * The choice count travels as an int, unlike the double rates in the sibling classes.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()
        )

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(storyName)
            out.writeString(createdAt)
            out.writeString(characterImageFileLink)
            out.writeInt(choiceCount)
            // Parcel.writeString accepts null, so a missing userName round-trips as null.
            out.writeString(userName)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ChoiceCount> {
            override fun createFromParcel(parcel: Parcel): ChoiceCount = ChoiceCount(parcel)

            override fun newArray(size: Int): Array<ChoiceCount?> = arrayOfNulls(size)
        }
    }
}
