/*
 * Turns one GraphQL search-result object for a story into a SearchSourceDto by reading its fields
 * through Apollo's ResponseReader at the positions in the companion's fields array. The optional
 * cover image is parsed by the nested MainImageFile reader. The play type arrives as a string and
 * is matched against the STORY_PLAY_TYPE enum. Required values are forced with !!, so a null among
 * them stops parsing with an exception.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

/**
 * mainImageFile is the only nullable property; playType is never null because unmatched values map
 * to a fallback constant.
 */
data class SearchSourceDto(
    val __typename: String,
    val storyId: Int,
    val name: String,
    val playType: STORY_PLAY_TYPE,
    val isAdult: Boolean,
    val mainImageFile: MainImageFile?
) {
    data class MainImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("link", "link", emptyMap(), false, emptyList())
            )

            operator fun invoke(reader: ResponseReader): MainImageFile {
                val __typename = reader.readString(fields[0])!!
                // Both values are required, so an image object without a link throws here.
                val link = reader.readString(fields[1])!!
                return MainImageFile(__typename, link)
            }
        }
    }

    companion object {
        /**
         * invoke reads by index into this array, so fields[3] must stay the playType entry and
         * fields[5] the image entry.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("storyId", "storyId", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forEnum("playType", "playType", null, false, null),
            ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
            ResponseField.forObject("mainImageFile", "mainImageFile", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): SearchSourceDto {
            val __typename = reader.readString(fields[0])!!
            val storyId = reader.readInt(fields[1])!!
            val name = reader.readString(fields[2])!!
            // The enum field is read as a plain string and turned into a constant below.
            // firstOrNull scans the constants in declaration order, so the first constant whose
            // rawValue matches is the one used.
            val playTypeRaw = reader.readString(fields[3])!!
            // Raw values without a matching constant fall back to UNKNOWN__
            val playType = STORY_PLAY_TYPE.values().firstOrNull { it.rawValue == playTypeRaw }
                ?: STORY_PLAY_TYPE.UNKNOWN__
            val isAdult = reader.readBoolean(fields[4])!!
            // A null image leaves mainImageFile null; otherwise the nested reader reads __typename
            // and then link.
            val mainImageFile = reader.readObject<MainImageFile>(fields[5]) { MainImageFile(it) }
            return SearchSourceDto(__typename, storyId, name, playType, isAdult, mainImageFile)
        }
    }
}
