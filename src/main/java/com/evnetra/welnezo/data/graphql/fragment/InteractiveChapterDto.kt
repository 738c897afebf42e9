/*
 * Maps one chapter object from an Apollo GraphQL response into an immutable Kotlin value,
 * including its nested endings and its purchase record. Each class keeps a FIELDS array in its
 * companion that describes the response keys, their scalar kinds and whether they may be null, and
 * its parse code reads those fields by array index. The outer parse walks FIELDS in order: it
 * reads scalars directly, reads the date fields through the DATETIME custom scalar, reads each
 * element of the endings list through its own nested reader and reads the purchase record through
 * a nested object reader. The positions in each FIELDS array and the indices used while parsing
 * must therefore stay aligned.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.apollographql.apollo.api.internal.ResponseReader
import org.joda.time.DateTime

/**
 * The nullable properties correspond exactly to the entries marked optional = true in FIELDS, and
 * every other property is treated as required when parsing.
 */
data class InteractiveChapterDto(
    val __typename: String,
    val chapterId: Int,
    val chapterIndex: Int,
    val name: String,
    val publishedAt: DateTime?,
    val willPublishAt: DateTime?,
    val freedAt: DateTime?,
    val willFreeAt: DateTime?,
    val isTimeLeapFree: Boolean,
    val price: Int,
    val storyId: Int,
    val remainingTimeToFree: Int?,
    val freeDependencyChapterIndex: Int?,
    val freeDependencyPeriod: Int?,
    val hasNewBadge: Boolean,
    val hasGraphIcon: Boolean,
    val hasBGM: Boolean,
    val adsOn: Boolean,
    val isAdult: Boolean,
    val endings: List<Ending>,
    val userPurchasedChapter: UserPurchasedChapter?
) {
    /**
     * One ending of the chapter, built only inside the endings list reader of parse from the
     * values in its own FIELDS array.
     */
    data class Ending(
        val __typename: String,
        val endingId: Int
    ) {
        companion object {
            /**
             * Index 0 is the type name and index 1 the id, and the endings lambda in parse reads
             * them by these positions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField.forInt(responseName = "endingId", fieldName = "endingId", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    /**
     * Nested object read from the userPurchasedChapter key, where parse takes usedAmount from
     * index 1 of this FIELDS array.
     */
    data class UserPurchasedChapter(
        val __typename: String,
        val usedAmount: Int
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField.forInt(responseName = "usedAmount", fieldName = "usedAmount", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    companion object {
        /**
         * Order matters because parse addresses entries 0 to 20 by index, so inserting or
         * reordering an entry shifts every later read. The DATETIME entries at 4 to 7 must also
         * remain custom type fields, or the casts in parse fail.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = null, optional = false, conditions = null),
            ResponseField.forInt(responseName = "chapterId", fieldName = "chapterId", arguments = null, optional = false, conditions = null),
            ResponseField.forInt(responseName = "chapterIndex", fieldName = "chapterIndex", arguments = null, optional = false, conditions = null),
            ResponseField.forString(responseName = "name", fieldName = "name", arguments = null, optional = false, conditions = null),
            ResponseField.forCustomType(responseName = "publishedAt", fieldName = "publishedAt", arguments = null, optional = true, scalarType = CustomType.DATETIME, conditions = null),
            ResponseField.forCustomType(responseName = "willPublishAt", fieldName = "willPublishAt", arguments = null, optional = true, scalarType = CustomType.DATETIME, conditions = null),
            ResponseField.forCustomType(responseName = "freedAt", fieldName = "freedAt", arguments = null, optional = true, scalarType = CustomType.DATETIME, conditions = null),
            ResponseField.forCustomType(responseName = "willFreeAt", fieldName = "willFreeAt", arguments = null, optional = true, scalarType = CustomType.DATETIME, conditions = null),
            ResponseField.forBoolean(responseName = "isTimeLeapFree", fieldName = "isTimeLeapFree", arguments = null, optional = false, conditions = null),
            ResponseField.forInt(responseName = "price", fieldName = "price", arguments = null, optional = false, conditions = null),
            ResponseField.forInt(responseName = "storyId", fieldName = "storyId", arguments = null, optional = false, conditions = null),
            ResponseField.forInt(responseName = "remainingTimeToFree", fieldName = "remainingTimeToFree", arguments = null, optional = true, conditions = null),
            ResponseField.forInt(responseName = "freeDependencyChapterIndex", fieldName = "freeDependencyChapterIndex", arguments = null, optional = true, conditions = null),
            ResponseField.forInt(responseName = "freeDependencyPeriod", fieldName = "freeDependencyPeriod", arguments = null, optional = true, conditions = null),
            ResponseField.forBoolean(responseName = "hasNewBadge", fieldName = "hasNewBadge", arguments = null, optional = false, conditions = null),
            ResponseField.forBoolean(responseName = "hasGraphIcon", fieldName = "hasGraphIcon", arguments = null, optional = false, conditions = null),
            ResponseField.forBoolean(responseName = "hasBGM", fieldName = "hasBGM", arguments = null, optional = false, conditions = null),
            ResponseField.forBoolean(responseName = "adsOn", fieldName = "adsOn", arguments = null, optional = false, conditions = null),
            ResponseField.forBoolean(responseName = "isAdult", fieldName = "isAdult", arguments = null, optional = false, conditions = null),
            ResponseField.forList(responseName = "endings", fieldName = "endings", arguments = null, optional = false, conditions = null),
            ResponseField.forObject(responseName = "userPurchasedChapter", fieldName = "userPurchasedChapter", arguments = null, optional = true, conditions = null)
        )

        /**
         * A missing or null __typename or name throws NullPointerException through !!, while the
         * optional ints at indices 11 to 13 come straight from readInt and may be null.
         */
        fun parse(reader: ResponseReader): InteractiveChapterDto {
            // The four date properties come from readCustomType with the DATETIME scalar. The cast
            // to DateTime? assumes that the adapter registered for that scalar yields Joda
            // DateTime values, and a null passes through the cast unchanged.
            return InteractiveChapterDto(
                __typename = reader.readString(FIELDS[0])!!,
                chapterId = IntFieldReader.read(reader, FIELDS[1]),
                chapterIndex = IntFieldReader.read(reader, FIELDS[2]),
                name = reader.readString(FIELDS[3])!!,
                publishedAt = reader.readCustomType(FIELDS[4] as ResponseField.CustomTypeField) as DateTime?,
                willPublishAt = reader.readCustomType(FIELDS[5] as ResponseField.CustomTypeField) as DateTime?,
                freedAt = reader.readCustomType(FIELDS[6] as ResponseField.CustomTypeField) as DateTime?,
                willFreeAt = reader.readCustomType(FIELDS[7] as ResponseField.CustomTypeField) as DateTime?,
                isTimeLeapFree = BooleanFieldReader.read(reader, FIELDS[8]),
                price = IntFieldReader.read(reader, FIELDS[9]),
                storyId = IntFieldReader.read(reader, FIELDS[10]),
                remainingTimeToFree = reader.readInt(FIELDS[11]),
                freeDependencyChapterIndex = reader.readInt(FIELDS[12]),
                freeDependencyPeriod = reader.readInt(FIELDS[13]),
                hasNewBadge = BooleanFieldReader.read(reader, FIELDS[14]),
                hasGraphIcon = BooleanFieldReader.read(reader, FIELDS[15]),
                hasBGM = BooleanFieldReader.read(reader, FIELDS[16]),
                adsOn = BooleanFieldReader.read(reader, FIELDS[17]),
                isAdult = BooleanFieldReader.read(reader, FIELDS[18]),
                endings = reader.readList(FIELDS[19]) {
                    // Each list element gets its own reader, so the Ending is built from the
                    // nested object reader rather than the outer chapter reader. After readList,
                    // the !! requires the endings array itself and map { it!! } rejects any null
                    // element, while an empty array gives an empty list. For example,
                    // [{__typename: Ending, endingId: 3}] becomes a one-element list holding
                    // Ending(Ending, 3).
                    it.readObject {
                        Ending(
                            __typename = it.readString(Ending.FIELDS[0])!!,
                            endingId = IntFieldReader.read(it, Ending.FIELDS[1])
                        )
                    }
                }!!.map { it!! },
                userPurchasedChapter = reader.readObject(FIELDS[20]) {
                    // Built from the nested reader that readObject passes in, and
                    // userPurchasedChapter is null when readObject returns null. Inside, the type
                    // name is required through !!, and usedAmount goes through IntFieldReader.
                    UserPurchasedChapter(
                        __typename = it.readString(UserPurchasedChapter.FIELDS[0])!!,
                        usedAmount = IntFieldReader.read(it, UserPurchasedChapter.FIELDS[1])
                    )
                }
            )
        }
    }
}
