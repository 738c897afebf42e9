/*
 * Holds one chapter record from a GraphQL response and builds it from an Apollo ResponseReader.
 * The companion's invoke reads each value in the order of the private fields array and picks
 * entries by index, so the array order and the indices used in invoke must change together. Only
 * freedAt and userPurchasedChapter are nullable. The nested purchase record is read through the
 * reader that readObject hands to its lambda, using that class's own FIELDS.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CHAPTER_CURRENT_PLAYING_STATUS
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.apollographql.apollo.api.internal.ResponseReader
import org.joda.time.DateTime
import readers.BooleanFieldReader
import readers.IntFieldReader

/**
 * Nullable properties match the fields entries marked optional (true); every other property comes
 * from an entry marked required.
 */
data class WebNovelChapterDto(
    val __typename: String,
    val storyId: Int,
    val chapterId: Int,
    val chapterIndex: Int,
    val name: String,
    val adsOn: Boolean,
    val freedAt: DateTime?,
    val price: Int,
    val currentPlayingStatus: CHAPTER_CURRENT_PLAYING_STATUS,
    val isAdult: Boolean,
    val userPurchasedChapter: UserPurchasedChapter?
) {
    /**
     * Purchase details for the chapter; the parent leaves this null when userPurchasedChapter is
     * not read as an object.
     */
    data class UserPurchasedChapter(
        val __typename: String,
        val usedAmount: Int
    ) {
        companion object {
            /**
             * Kept public so the parent's invoke can read the nested object; index 0 is the type
             * name and index 1 is usedAmount.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(responseName = "__typename", fieldName = "__typename", arguments = emptyMap(), optional = false, conditions = emptyList()),
                ResponseField.forInt(responseName = "usedAmount", fieldName = "usedAmount", arguments = emptyMap(), optional = false, conditions = emptyList())
            )
        }
    }

    companion object {
        /**
         * Positions here are what invoke addresses: for example fields[6] is freedAt, the only
         * custom-type entry, registered with CustomType.DATETIME so that readCustomType can return
         * a value cast to DateTime.
         */
        private val fields = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("storyId", "storyId", null, false, null),
            ResponseField.forInt("chapterId", "chapterId", null, false, null),
            ResponseField.forInt("chapterIndex", "chapterIndex", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forBoolean("adsOn", "adsOn", null, false, null),
            ResponseField.forCustomType("freedAt", "freedAt", null, true, CustomType.DATETIME, null),
            ResponseField.forInt("price", "price", null, false, null),
            ResponseField.forEnum("currentPlayingStatus", "currentPlayingStatus", null, false, null),
            ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
            ResponseField.forObject("userPurchasedChapter", "userPurchasedChapter", null, true, null)
            )

        /**
         * Each required string is cast with as String, so a null read for it throws instead of
         * building a partial object.
         */
        operator fun invoke(reader: ResponseReader): WebNovelChapterDto {
            return reader.run {
                // Arguments are evaluated top to bottom, so the reader is queried in the same
                // order as the fields array.
                WebNovelChapterDto(
                    __typename = readString(fields[0]) as String,
                    storyId = IntFieldReader.readInt(this, fields[1]),
                    chapterId = IntFieldReader.readInt(this, fields[2]),
                    chapterIndex = IntFieldReader.readInt(this, fields[3]),
                    name = readString(fields[4]) as String,
                    adsOn = BooleanFieldReader.readBoolean(this, fields[5]),
                    freedAt = readCustomType(fields[6] as ResponseField.CustomTypeField) as DateTime?,
                    price = IntFieldReader.readInt(this, fields[7]),
                    // Unrecognized raw values map to UNKNOWN__
                    currentPlayingStatus = readString(fields[8])!!.let<String, CHAPTER_CURRENT_PLAYING_STATUS> { CHAPTER_CURRENT_PLAYING_STATUS.values().find { value -> value.rawValue == it } ?: CHAPTER_CURRENT_PLAYING_STATUS.UNKNOWN__ },
                    isAdult = BooleanFieldReader.readBoolean(this, fields[9]),
                    userPurchasedChapter = readObject(fields[10]) {
                        // The lambda's reader is scoped with run, so readString and the this
                        // passed to IntFieldReader refer to the purchase object rather than the
                        // chapter.
                        it.run { UserPurchasedChapter(
                            __typename = readString(UserPurchasedChapter.FIELDS[0]) as String,
                            usedAmount = IntFieldReader.readInt(this, UserPurchasedChapter.FIELDS[1])
                        ) }
                    }
                )
            }
        }
    }
}
