/*
 * Models a GraphQL fragment that holds a typename and a list of chapter purchases, with field
 * descriptors shared by reading and writing. fromReader reads the typename and then the list,
 * passing each element to ChapterPurchaseItemReader and then ChapterPurchaseReader. marshaller
 * writes the same two fields back and sends the list items through ChapterPurchaseListWriter. Both
 * directions index the companion responseFields arrays by position, so the array order must match
 * the order of the reader and constructor arguments.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.CustomType
import org.joda.time.DateTime

data class ChapterPurchasesDto(
    val typename: String,
    val chapterPurchases: List<ChapterPurchase>
) {
    /**
     * Returns a deferred marshaller. Nothing is written until Apollo invokes the lambda with a
     * writer, and the fields are then written in responseFields order.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(responseFields[0], typename)
            writer.writeList(responseFields[1], chapterPurchases, ChapterPurchaseListWriter)
        }
    }

    override fun toString(): String {
        return "ChapterPurchasesDto(__typename=$typename, chapterPurchases=$chapterPurchases)"
    }

    companion object {
        /**
         * fromReader and marshaller use these by index: 0 is __typename and 1 is the
         * chapterPurchases list. Both are marked not optional.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("chapterPurchases", "chapterPurchases", null, false, null)
        )
        fun fromReader(reader: ResponseReader): ChapterPurchasesDto {
            return ChapterPurchasesDto(
                reader.readString(responseFields[0])!!,
                reader.readList(responseFields[1], ChapterPurchaseItemReader)!!.map { it!! }
            )
        }
    }
/**
 * One purchase record. refundedAt is the only nullable property, matching the only descriptor
 * marked optional.
 */
data class ChapterPurchase(
        val typename: String,
        val chapterId: Int,
        val refundedAt: DateTime?,
        val createdAt: DateTime
    ) {
        override fun toString(): String {
            return "ChapterPurchase(__typename=$typename, chapterId=$chapterId, refundedAt=$refundedAt, createdAt=$createdAt)"
        }

        companion object {
            val empty: ChapterPurchase? = null
            /**
             * ChapterPurchaseReader reads these by index: 0 typename, 1 chapterId, 2 refundedAt
             * (optional), 3 createdAt. Both dates use the DATETIME custom type.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("chapterId", "chapterId", null, false, null),
                ResponseField.forCustomType(
                    "refundedAt",
                    "refundedAt",
                    null,
                    true,
                    CustomType.DATETIME,
                    null
                ),
                ResponseField.forCustomType(
                    "createdAt",
                    "createdAt",
                    null,
                    false,
                    CustomType.DATETIME,
                    null
                )
            )
        }
    }
}
