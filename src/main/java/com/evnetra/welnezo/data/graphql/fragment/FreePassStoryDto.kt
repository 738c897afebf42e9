/*
 * Converts a GraphQL response object about a story's purchase state, pricing and adult flags into
 * an immutable FreePassStoryDto. The companion parse reads each entry of the fields array by
 * index, in order. Required ints and booleans go through the helper readers. The nullable
 * lastPreviewChapterIndex goes through the reader's own readInt, and the optional introImageFile
 * through a nested reader. Equality and hashing are written by hand over every property. Adding a
 * property therefore means updating the constructor, fields, parse, equals, hashCode and toString
 * together.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only lastPreviewChapterIndex and introImageFile may be null. All pricing values are plain Ints,
 * so parse must produce a value for each.
 */
class FreePassStoryDto(val typename: String,
                       val purchasable: Boolean,
                       val purchased: Boolean,
                       val price: Int,
                       val originalPrice: Int,
                       val discountRate: Int,
                       val isAdult: Boolean,
                       val lastPreviewChapterIndex: Int?,
                       val hasAdultChapter: Boolean,
                       val introImageFile: IntroImageFile?) {
    override fun toString(): String {
        return "FreePassStoryDto(__typename=$typename, purchasable=$purchasable, purchased=$purchased, price=$price, originalPrice=$originalPrice, discountRate=$discountRate, isAdult=$isAdult, lastPreviewChapterIndex=$lastPreviewChapterIndex, hasAdultChapter=$hasAdultChapter, introImageFile=$introImageFile)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreePassStoryDto) return false
        if (typename != other.typename) return false
        if (purchasable != other.purchasable) return false
        if (purchased != other.purchased) return false
        if (price != other.price) return false
        if (originalPrice != other.originalPrice) return false
        if (discountRate != other.discountRate) return false
        if (isAdult != other.isAdult) return false
        if (lastPreviewChapterIndex != other.lastPreviewChapterIndex) return false
        if (hasAdultChapter != other.hasAdultChapter) return false
        if (introImageFile != other.introImageFile) return false
        return true
    }

    /**
     * Absent nullable parts hash to 0, so a lastPreviewChapterIndex of null and one of 0 give the
     * same hash. equals still tells them apart, because it compares the Int? values directly.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        // For example, purchasable=true and purchased=false on a typename hash h give
        // 31*(31*h+1)+0 after these two steps.
        result = 31 * result + (if (purchasable) 1 else 0)
        result = 31 * result + (if (purchased) 1 else 0)
        result = 31 * result + price
        result = 31 * result + originalPrice
        result = 31 * result + discountRate
        result = 31 * result + (if (isAdult) 1 else 0)
        result = 31 * result + (lastPreviewChapterIndex ?: 0)
        result = 31 * result + (if (hasAdultChapter) 1 else 0)
        result = 31 * result + (introImageFile?.hashCode() ?: 0)
        return result
    }

    /**
     * Both strings are required once the image object itself is present.
     */
    class IntroImageFile(val typename: String,
                         val link: String) {
        companion object {
            val fields = arrayOf(
                    ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                    ResponseField.forString("link", "link", emptyMap(), false, emptyList())
            )
        }

        override fun toString(): String {
            return "IntroImageFile(__typename=$typename, link=$link)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntroImageFile) return false
            if (typename != other.typename) return false
            if (link != other.link) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + link.hashCode()
            return result
        }
    }

    companion object {
        /**
         * parse reads these by index 0 to 9 in the same order as the constructor parameters, so
         * reordering the array would shift values into the wrong properties. Entries 7 and 9 are
         * the only optional ones.
         */
        val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("purchasable", "purchasable", null, false, null),
                ResponseField.forBoolean("purchased", "purchased", null, false, null),
                ResponseField.forInt("price", "price", null, false, null),
                ResponseField.forInt("originalPrice", "originalPrice", null, false, null),
                ResponseField.forInt("discountRate", "discountRate", null, false, null),
                ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
                ResponseField.forInt("lastPreviewChapterIndex", "lastPreviewChapterIndex", null, true, null),
                ResponseField.forBoolean("hasAdultChapter", "hasAdultChapter", null, false, null),
                ResponseField.forObject("introImageFile", "introImageFile", null, true, null)
        )

        fun parse(reader: ResponseReader): FreePassStoryDto = reader.run {
            val __typename = readString(fields[0])!!
            val purchasable = BooleanFieldReader.readBoolean(this, fields[1])
            val purchased = BooleanFieldReader.readBoolean(this, fields[2])
            val price = IntFieldReader.readInt(this, fields[3])
            val originalPrice = IntFieldReader.readInt(this, fields[4])
            val discountRate = IntFieldReader.readInt(this, fields[5])
            val isAdult = BooleanFieldReader.readBoolean(this, fields[6])
            // This uses the reader's own readInt, which returns Int?, so a null in the response
            // stays null in lastPreviewChapterIndex.
            val lastPreviewChapterIndex = readInt(fields[7])
            val hasAdultChapter = BooleanFieldReader.readBoolean(this, fields[8])
            // Without a !!, a null image object just leaves introImageFile null.
            val introImageFile = readObject(fields[9]) {
                val __typename = it.readString(IntroImageFile.fields[0])!!
                val link = it.readString(IntroImageFile.fields[1])!!
                IntroImageFile(__typename, link)
            }
            // Arguments are passed by position in the same order as the fields array.
            FreePassStoryDto(__typename, purchasable, purchased, price, originalPrice, discountRate, isAdult, lastPreviewChapterIndex, hasAdultChapter, introImageFile)
        }
    }
}
