/*
 * Turns a GraphQL fragment that describes a purchasable story into a PurchasableStoryDto with an
 * optional intro image. The companion `fields` array lists thirteen GraphQL fields in the order
 * fromReader indexes them. fromReader reads each field and unwraps required values with `!!` or
 * the required-value helpers, so a missing one throws. When introImageFile is present,
 * IntroImageFile is built inline from its own fields array.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only shortDesc, lastPreviewChapterIndex and introImageFile are nullable, matching the three
 * entries marked optional in fields.
 */
data class PurchasableStoryDto(
    val __typename: String,
    val storyId: Int,
    val name: String,
    val oneLineDesc: String,
    val shortDesc: String?,
    val price: Int,
    val originalPrice: Int,
    val discountRate: Int,
    val purchased: Boolean,
    val lastPreviewChapterIndex: Int?,
    val isAdult: Boolean,
    val hasAdultChapter: Boolean,
    val introImageFile: IntroImageFile?,
) {
    companion object {
        /**
         * Positions in this array are the indices fromReader uses: fields[9] is
         * lastPreviewChapterIndex and fields[12] is introImageFile. Any reordering or insertion
         * here must be matched there.
         */
        val fields =
            arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("storyId", "storyId", null, false, emptyList()),
                ResponseField.forString("name", "name", null, false, emptyList()),
                ResponseField.forString("oneLineDesc", "oneLineDesc", null, false, emptyList()),
                ResponseField.forString("shortDesc", "shortDesc", null, true, emptyList()),
                ResponseField.forInt("price", "price", null, false, emptyList()),
                ResponseField.forInt("originalPrice", "originalPrice", null, false, emptyList()),
                ResponseField.forInt("discountRate", "discountRate", null, false, emptyList()),
                ResponseField.forBoolean("purchased", "purchased", null, false, emptyList()),
                ResponseField.forInt("lastPreviewChapterIndex", "lastPreviewChapterIndex", null, true, emptyList()),
                ResponseField.forBoolean("isAdult", "isAdult", null, false, emptyList()),
                ResponseField.forBoolean("hasAdultChapter", "hasAdultChapter", null, false, emptyList()),
                ResponseField.forObject("introImageFile", "introImageFile", null, true, emptyList()),
            )

        /**
         * Optional fields use the plain nullable readers, so a null shortDesc or
         * lastPreviewChapterIndex passes through as null. price, originalPrice and discountRate
         * are stored as read, and nothing here checks that they agree with each other.
         */
        fun fromReader(reader: ResponseReader): PurchasableStoryDto {
            return PurchasableStoryDto(
                __typename = reader.readString(fields[0])!!,
                storyId = IntFieldReader.readRequiredInt(reader, fields[1]),
                name = reader.readString(fields[2])!!,
                oneLineDesc = reader.readString(fields[3])!!,
                shortDesc = reader.readString(fields[4]),
                price = IntFieldReader.readRequiredInt(reader, fields[5]),
                originalPrice = IntFieldReader.readRequiredInt(reader, fields[6]),
                discountRate = IntFieldReader.readRequiredInt(reader, fields[7]),
                purchased = BooleanFieldReader.readRequiredBoolean(reader, fields[8]),
                lastPreviewChapterIndex = reader.readInt(fields[9]),
                isAdult = BooleanFieldReader.readRequiredBoolean(reader, fields[10]),
                hasAdultChapter = BooleanFieldReader.readRequiredBoolean(reader, fields[11]),
                introImageFile =
                    reader.readObject(fields[12]) { reader ->
                        IntroImageFile(
                            __typename = reader.readString(IntroImageFile.fields[0])!!,
                            link = reader.readString(IntroImageFile.fields[1])!!,
                        )
                    },
            )
        }
    }

    /**
     * Both fields are required, so an image object without a link throws rather than giving an
     * image with no link.
     */
    data class IntroImageFile(
        val __typename: String,
        val link: String,
    ) {
        /**
         * The named companion is still reached as IntroImageFile.fields, the form fromReader uses.
         */
        companion object IntroImageFileCompanion {
            val fields =
                arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                    ResponseField.forString("link", "link", null, false, emptyList()),
                )
        }
    }
}
