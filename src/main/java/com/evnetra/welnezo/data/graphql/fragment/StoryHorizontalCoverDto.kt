/*
 * Maps one GraphQL story-cover object from an Apollo ResponseReader into an immutable Kotlin
 * value. The companion's responseFields array describes each expected field, and invoke reads them
 * by index. It reads strings directly and sends ints and booleans through the IntFieldReader and
 * BooleanFieldReader helpers. It also turns the enum's raw string into STORY_PLAY_TYPE and
 * descends into the two optional nested objects. Each nested class keeps its own responseFields
 * array that the read lambdas in invoke index into, so every array's order must stay in step with
 * those reads.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The fourteen scalar and enum properties are non-null. Only mainImageFile and genreKey may be
 * null, matching the optional flag true on their two ResponseField entries.
 */
data class StoryHorizontalCoverDto(
    val __typename: String,
    val storyId: Int,
    val name: String,
    val oneLineDesc: String,
    val authorName: String,
    val numViews: Int,
    val numLikes: Int,
    val numComment: Int,
    val onHiatus: Boolean,
    val isFinished: Boolean,
    val isUp: Boolean,
    val isTimeLeapFree: Boolean,
    val playType: STORY_PLAY_TYPE,
    val isAdult: Boolean,
    val mainImageFile: MainImageFile?,
    val genreKey: GenreKey?
) {

    companion object {
        /**
         * Positions matter here: invoke reads responseFields[0] through [15] by number, so
         * reordering entries shifts reads onto the wrong field. For example, swapping numViews and
         * numLikes so that numLikes sits at index 5 would fill numViews with the like count. Each
         * entry uses the same name for the response key and the schema field.
         */
        val responseFields =
            arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("storyId", "storyId", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("oneLineDesc", "oneLineDesc", null, false, null),
                ResponseField.forString("authorName", "authorName", null, false, null),
                ResponseField.forInt("numViews", "numViews", null, false, null),
                ResponseField.forInt("numLikes", "numLikes", null, false, null),
                ResponseField.forInt("numComment", "numComment", null, false, null),
                ResponseField.forBoolean("onHiatus", "onHiatus", null, false, null),
                ResponseField.forBoolean("isFinished", "isFinished", null, false, null),
                ResponseField.forBoolean("isUp", "isUp", null, false, null),
                ResponseField.forBoolean("isTimeLeapFree", "isTimeLeapFree", null, false, null),
                ResponseField.forEnum("playType", "playType", null, false, null),
                ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
                ResponseField.forObject("mainImageFile", "mainImageFile", null, true, null),
                ResponseField.forObject("genreKey", "genreKey", null, true, null)
            )

        /**
         * Callers write StoryHorizontalCoverDto(reader) to build one DTO from one response object.
         * Every String field is read with !!, so a null value in any of them throws a
         * NullPointerException instead of producing a partial object.
         */
        operator fun invoke(reader: ResponseReader): StoryHorizontalCoverDto {
            // run makes the reader the receiver, which is why bare readString calls compile and
            // why this is passed to the IntFieldReader and BooleanFieldReader helpers.
            return reader.run {
                // In each nested lambda, the parameter named reader shadows the outer one, so each
                // sub-object is read with its own class's responseFields indices. genreKey may be
                // null as a whole, but once present its text is forced with !!, so a genreKey with
                // a null text throws instead of becoming null.
                StoryHorizontalCoverDto(
                    __typename = readString(responseFields[0])!!,
                    storyId = IntFieldReader.readInt(this, responseFields[1]),
                    name = readString(responseFields[2])!!,
                    oneLineDesc = readString(responseFields[3])!!,
                    authorName = readString(responseFields[4])!!,
                    numViews = IntFieldReader.readInt(this, responseFields[5]),
                    numLikes = IntFieldReader.readInt(this, responseFields[6]),
                    numComment = IntFieldReader.readInt(this, responseFields[7]),
                    onHiatus = BooleanFieldReader.readBoolean(this, responseFields[8]),
                    isFinished = BooleanFieldReader.readBoolean(this, responseFields[9]),
                    isUp = BooleanFieldReader.readBoolean(this, responseFields[10]),
                    isTimeLeapFree = BooleanFieldReader.readBoolean(this, responseFields[11]),
                    playType = readString(responseFields[12])!!.let { rawValue ->
                        // Unrecognized raw values fall back to UNKNOWN__
                        STORY_PLAY_TYPE.values().firstOrNull { it.rawValue == rawValue }
                            ?: STORY_PLAY_TYPE.UNKNOWN__
                    },
                    isAdult = BooleanFieldReader.readBoolean(this, responseFields[13]),
                    mainImageFile = readObject(responseFields[14]) { reader ->
                        MainImageFile(
                            __typename = reader.readString(MainImageFile.responseFields[0])!!,
                            link = reader.readString(MainImageFile.responseFields[1])!!
                        )
                    },
                    genreKey = readObject(responseFields[15]) { reader ->
                        GenreKey(
                            __typename = reader.readString(GenreKey.responseFields[0])!!,
                            text = reader.readObject(GenreKey.responseFields[1]) { reader ->
                                Text(
                                    __typename = reader.readString(Text.responseFields[0])!!,
                                    key = reader.readString(Text.responseFields[1])!!,
                                    ko_KR = reader.readString(Text.responseFields[2])!!
                                )
                            }!!
                        )
                    }
                )
            }
        }
    }

    /**
     * Holds the cover image; link is read with !!, so an image object without a link fails the
     * whole parse.
     */
    data class MainImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            /**
             * Index 0 is __typename and index 1 is link, the positions the mainImageFile lambda in
             * invoke reads.
             */
            val responseFields =
                arrayOf(
                    ResponseField.forString(
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = emptyMap(),
                        optional = false,
                        conditions = emptyList()
                    ),
                    ResponseField.forString(
                        responseName = "link",
                        fieldName = "link",
                        arguments = emptyMap(),
                        optional = false,
                        conditions = emptyList()
                    )
                )
        }
    }

    /**
     * A present genreKey always carries a Text, because invoke applies !! to the result of that
     * readObject call.
     */
    data class GenreKey(
        val __typename: String,
        val text: Text
    ) {
        companion object {
            /**
             * text is an object field, so invoke reads it with readObject and the Text lambda
             * rather than readString.
             */
            val responseFields =
                arrayOf(
                    ResponseField.forString(
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = emptyMap(),
                        optional = false,
                        conditions = emptyList()
                    ),
                    ResponseField.forObject(
                        responseName = "text",
                        fieldName = "text",
                        arguments = emptyMap(),
                        optional = false,
                        conditions = emptyList()
                    )
                )
        }
    }

    /**
     * Innermost object under genreKey; key and ko_KR are both required strings, each forced with
     * !! when read.
     */
    data class Text(
        val __typename: String,
        val key: String,
        val ko_KR: String
    ) {
        companion object {
            /**
             * The order is __typename, key, ko_KR, matching indices 0, 1 and 2 used when building
             * Text in invoke.
             */
            val responseFields =
                arrayOf(
                    ResponseField.forString(
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = emptyMap(),
                        optional = false,
                        conditions = emptyList()
                    ),
                    ResponseField.forString(
                        responseName = "key",
                        fieldName = "key",
                        arguments = emptyMap(),
                        optional = false,
                        conditions = emptyList()
                    ),
                    ResponseField.forString(
                        responseName = "ko_KR",
                        fieldName = "ko_KR",
                        arguments = emptyMap(),
                        optional = false,
                        conditions = emptyList()
                    )
                )
        }
    }
}
