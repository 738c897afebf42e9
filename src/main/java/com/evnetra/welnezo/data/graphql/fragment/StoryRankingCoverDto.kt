/*
 * Turns a GraphQL story ranking result into immutable Kotlin objects, one class per nested
 * selection. Each class pairs a companion `fields` array, which lists the response keys and
 * whether each may be null, with an `invoke(reader)` that reads those fields by index and builds
 * the instance. Parsing starts at the outer invoke, which reads the ranking scalars and hands the
 * `story` object to Story, which in turn descends into MainImageFile, GenreKey and Text. Required
 * values are unwrapped with `!!`, so a null in any of them throws instead of producing a partially
 * filled object.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo.api.internal.ResponseReader
import readers.BooleanFieldReader
import readers.IntFieldReader

/**
 * Holds the top-level scalars read by the outer invoke, plus the Story built from the required
 * `story` object.
 */
data class StoryRankingCoverDto(
    val __typename: kotlin.String,
    val ranking: kotlin.Int,
    val amountChange: kotlin.Int,
    val isNew: kotlin.Boolean,
    val story: Story
) {

    data class Story(
        val `__typename`: kotlin.String,
        val `storyId`: kotlin.Int,
        val `name`: kotlin.String,
        val `authorName`: kotlin.String,
        val `onHiatus`: kotlin.Boolean,
        val `isFinished`: kotlin.Boolean,
        val `isUp`: kotlin.Boolean,
        val `playType`: STORY_PLAY_TYPE,
        val `isAdult`: kotlin.Boolean,
        val `mainImageFile`: MainImageFile?,
        val `genreKey`: GenreKey?
    ) {

        companion object {
            /**
             * invoke reads by position, so reordering or inserting an entry means updating every
             * fields[n] reference below. The fourth argument marks only mainImageFile and genreKey
             * as optional, matching the two nullable properties.
             */
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("storyId", "storyId", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("authorName", "authorName", null, false, null),
                ResponseField.forBoolean("onHiatus", "onHiatus", null, false, null),
                ResponseField.forBoolean("isFinished", "isFinished", null, false, null),
                ResponseField.forBoolean("isUp", "isUp", null, false, null),
                ResponseField.forEnum("playType", "playType", null, false, null),
                ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
                ResponseField.forObject("mainImageFile", "mainImageFile", null, true, null),
                ResponseField.forObject("genreKey", "genreKey", null, true, null))

            /**
             * The two optional objects are passed on without `!!`, so a missing image or genre
             * leaves that property null. A null playType string throws at `!!` before the enum
             * lookup runs.
             */
            operator fun invoke(reader: ResponseReader): Story =
                Story(reader.readString(fields[0])!!, IntFieldReader.read(reader, fields[1]), reader.readString(fields[2])!!, reader.readString(fields[3])!!, BooleanFieldReader.read(reader, fields[4]), BooleanFieldReader.read(reader, fields[5]), BooleanFieldReader.read(reader, fields[6]),
                    // Unrecognised raw values fall back to UNKNOWN__
                    reader.readString(fields[7])!!.let { raw -> STORY_PLAY_TYPE.values().firstOrNull { it.rawValue == raw } ?: STORY_PLAY_TYPE.UNKNOWN__ },
                    BooleanFieldReader.read(reader, fields[8]), reader.readObject(fields[9]) { reader -> MainImageFile(reader) }, reader.readObject(fields[10]) { reader -> GenreKey(reader) })
        }

    }

    data class MainImageFile(
        val `__typename`: kotlin.String,
        val `link`: kotlin.String
    ) {

        companion object {
            /**
             * Unlike Story and the outer class, these entries pass empty maps and lists rather
             * than null for the arguments and conditions.
             */
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("link", "link", emptyMap(), false, emptyList()))

            operator fun invoke(reader: ResponseReader): MainImageFile =
                MainImageFile(reader.readString(fields[0])!!, reader.readString(fields[1])!!)
        }

    }

    data class GenreKey(
        val `__typename`: kotlin.String,
        val `type`: kotlin.String,
        val `text`: Text
    ) {

        companion object {
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("type", "type", emptyMap(), false, emptyList()),
                ResponseField.forObject("text", "text", emptyMap(), false, emptyList()))

            /**
             * The nested text object is required, so a null here throws even though GenreKey
             * itself may be absent from Story.
             */
            operator fun invoke(reader: ResponseReader): GenreKey =
                GenreKey(reader.readString(fields[0])!!, reader.readString(fields[1])!!, reader.readObject(fields[2]) { reader -> Text(reader) }!!)
        }

    }

    data class Text(
        val `__typename`: kotlin.String,
        val `key`: kotlin.String,
        val `ko_KR`: kotlin.String
    ) {

        companion object {
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("key", "key", emptyMap(), false, emptyList()),
                ResponseField.forString("ko_KR", "ko_KR", emptyMap(), false, emptyList()))

            /**
             * ko_KR is read as a required string, so a response without it fails the whole
             * GenreKey and, through it, the Story.
             */
            operator fun invoke(reader: ResponseReader): Text =
                Text(reader.readString(fields[0])!!, reader.readString(fields[1])!!, reader.readString(fields[2])!!)
        }

    }


    companion object {
        val fields: kotlin.Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("ranking", "ranking", null, false, null),
                ResponseField.forInt("amountChange", "amountChange", null, false, null),
                ResponseField.forBoolean("isNew", "isNew", null, false, null),
                ResponseField.forObject("story", "story", null, false, null))


        /**
         * This is where parsing of a ranking item starts. Because of the `!!` on the story object,
         * a ranking without a story throws instead of producing an entry.
         */
        operator fun invoke(reader: ResponseReader): StoryRankingCoverDto = 
        
            
    StoryRankingCoverDto(reader.readString(fields[0])!!, IntFieldReader.read(reader, fields[1]), IntFieldReader.read(reader, fields[2]), BooleanFieldReader.read(reader, fields[3]), reader.readObject(fields[4]) { reader ->
        Story(reader)
    }!!
    )
    

}
}
