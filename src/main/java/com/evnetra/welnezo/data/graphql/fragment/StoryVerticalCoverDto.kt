/*
 * Turns one GraphQL response object for a story's vertical cover into an immutable
 * StoryVerticalCoverDto through the Apollo ResponseReader. Each class keeps a responseFields array
 * that lists its fields in the same order as its constructor parameters. The companion parse reads
 * those fields by index and uses readObject and readList callbacks for the nested MainImageFile,
 * StoryWeekday, GenreKey, Text and Title objects. Required values are forced with !!, optional
 * ones stay null, and enum strings the client does not recognise become the UNKNOWN__ constant.
 */
package com.evnetra.welnezo.data.graphql.fragment

import readers.BooleanFieldReader
import readers.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import com.apollographql.apollo.api.internal.ResponseReader
import org.joda.time.DateTime

/**
 * Holds one parsed cover; the nullable properties match the fields declared with optional true,
 * and every other field must be present in the response.
 */
data class StoryVerticalCoverDto(
    val __typename: String,
    val type: STORY_TYPE,
    val storyId: Int,
    val name: String,
    val authorName: String,
    val representedAt: DateTime?,
    val onHiatus: Boolean,
    val isFinished: Boolean,
    val isNew: Boolean,
    val isUp: Boolean,
    val isTimeLeapFree: Boolean,
    val playType: STORY_PLAY_TYPE,
    val isAdult: Boolean,
    val mainImageFile: MainImageFile?,
    val storyWeekdays: List<StoryWeekday>?,
    val genreKey: GenreKey?
) {
    companion object {
        /**
         * Position matters because parse reads responseFields[n] for constructor argument n, so
         * storyId is index 2 and playType is index 11. Inserting or reordering an entry here
         * without updating parse makes every later read use the wrong field. The fourth argument
         * marks a field as nullable, and it is true only for representedAt, mainImageFile,
         * storyWeekdays and genreKey.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forInt("storyId", "storyId", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("authorName", "authorName", null, false, null),
            ResponseField.forCustomType("representedAt", "representedAt", null, true, CustomType.DATETIME, null),
            ResponseField.forBoolean("onHiatus", "onHiatus", null, false, null),
            ResponseField.forBoolean("isFinished", "isFinished", null, false, null),
            ResponseField.forBoolean("isNew", "isNew", null, false, null),
            ResponseField.forBoolean("isUp", "isUp", null, false, null),
            ResponseField.forBoolean("isTimeLeapFree", "isTimeLeapFree", null, false, null),
            ResponseField.forEnum("playType", "playType", null, false, null),
            ResponseField.forBoolean("isAdult", "isAdult", null, false, null),
            ResponseField.forObject("mainImageFile", "mainImageFile", null, true, null),
            ResponseField.forList("storyWeekdays", "storyWeekdays", null, true, null),
            ResponseField.forObject("genreKey", "genreKey", null, true, null)
        )

        /**
         * Reads every field in declaration order and builds the DTO in a single constructor call.
         * Each !! throws NullPointerException when the reader yields null for a required string,
         * so a response missing name or authorName fails the whole parse and never produces a
         * partial object. The representedAt cast assumes the value produced for
         * CustomType.DATETIME is a Joda DateTime; any other type throws ClassCastException.
         */
        fun parse(reader: ResponseReader): StoryVerticalCoverDto {
            // Enum fields are matched by rawValue with a linear search over values(). The
            // storyWeekdays list stays null when the field is absent, but a null element makes map
            // { it!! } throw. Inside genreKey, text is forced with !! while title may come back
            // null.
            return StoryVerticalCoverDto(
                reader.readString(responseFields[0])!!,
                // Enum values not known to this client fall back to UNKNOWN__
                reader.readString(responseFields[1])!!.let { value ->
                    STORY_TYPE.values().find { it.rawValue == value }
                        ?: STORY_TYPE.UNKNOWN__
                },
                IntFieldReader.read(reader, responseFields[2]),
                reader.readString(responseFields[3])!!,
                reader.readString(responseFields[4])!!,
                reader.readCustomType(responseFields[5] as ResponseField.CustomTypeField) as DateTime?,
                BooleanFieldReader.read(reader, responseFields[6]),
                BooleanFieldReader.read(reader, responseFields[7]),
                BooleanFieldReader.read(reader, responseFields[8]),
                BooleanFieldReader.read(reader, responseFields[9]),
                BooleanFieldReader.read(reader, responseFields[10]),
                reader.readString(responseFields[11])!!.let { value ->
                    STORY_PLAY_TYPE.values().find { it.rawValue == value }
                        ?: STORY_PLAY_TYPE.UNKNOWN__
                },
                BooleanFieldReader.read(reader, responseFields[12]),
                reader.readObject(responseFields[13]) { reader ->
                    MainImageFile(
                        reader.readString(MainImageFile.responseFields[0])!!,
                        reader.readString(MainImageFile.responseFields[1])!!
                    )
                },
                reader.readList<StoryWeekday>(responseFields[14]) { reader ->
                    reader.readObject<StoryWeekday> { reader ->
                        StoryWeekday(
                            reader.readString(StoryWeekday.responseFields[0])!!,
                            reader.readString(StoryWeekday.responseFields[1])!!.let { value ->
                                STORY_WEEKDAY.values().find { it.rawValue == value }
                                    ?: STORY_WEEKDAY.UNKNOWN__
                            }
                        )
                    }
                }?.map { it!! },
                reader.readObject(responseFields[15]) { reader ->
                    GenreKey(
                        reader.readString(GenreKey.responseFields[0])!!,
                        reader.readString(GenreKey.responseFields[1])!!,
                        reader.readObject(GenreKey.responseFields[2]) { reader ->
                            Text(
                                reader.readString(Text.responseFields[0])!!,
                                reader.readString(Text.responseFields[1])!!,
                                reader.readString(Text.responseFields[2])!!
                            )
                        }!!,
                        reader.readObject(GenreKey.responseFields[3]) { reader ->
                            Title(
                                reader.readString(Title.responseFields[0])!!,
                                reader.readString(Title.responseFields[1])!!
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Image reference of the cover; both strings are required and read with !! in parse.
     */
    data class MainImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            /**
             * Arguments and conditions are passed as empty collections here, where the outer class
             * passes null. Parse reads index 0 for __typename and index 1 for link.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false,
                    listOf()
                ),
                ResponseField.forString("link", "link", mapOf(), false,
                    listOf()
                )
            )
        }
    }

    /**
     * One weekday entry; the weekday string is resolved against STORY_WEEKDAY by rawValue, and
     * unmatched strings are stored as STORY_WEEKDAY.UNKNOWN__.
     */
    data class StoryWeekday(
        val __typename: String,
        val weekday: STORY_WEEKDAY
    ) {
        companion object {
            /**
             * Declared with forEnum, but parse reads index 1 through readString and converts the
             * string by rawValue.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false,
                    listOf()
                ),
                ResponseField.forEnum("weekday", "weekday", mapOf(), false,
                    listOf()
                )
            )
        }
    }

    /**
     * Genre descriptor in which text must be present, because its absence throws in parse, while
     * title is optional.
     */
    data class GenreKey(
        val __typename: String,
        val type: String,
        val text: Text,
        val title: Title?
    ) {
        companion object {
            /**
             * Index 2 (text) is non-optional and index 3 (title) is optional, which matches the !!
             * applied only to the text readObject call in parse.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forObject("text", "text", null, false, null),
                ResponseField.forObject("title", "title", null, true, null)
            )
        }
    }

    /**
     * Localised text carrying a key and a ko_KR string; all three fields are required.
     */
    data class Text(
        val __typename: String,
        val key: String,
        val ko_KR: String
    ) {
        companion object {
            /**
             * The order __typename, key, ko_KR must match the argument order of the Text
             * constructor call in parse.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false,
                    listOf()
                ),
                ResponseField.forString("key", "key", mapOf(), false, listOf()),
                ResponseField.forString("ko_KR", "ko_KR", mapOf(), false, listOf())
            )
        }
    }

    /**
     * Optional title of a GenreKey, carrying only its typename and key, both required when the
     * object is present.
     */
    data class Title(
        val __typename: String,
        val key: String
    ) {
        companion object {
            /**
             * Parse reads index 0 and index 1 into the Title constructor, so adding a field before
             * key would shift that read.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", mapOf(), false,
                    listOf()
                ),
                ResponseField.forString("key", "key", mapOf(), false, listOf())
            )
        }
    }
}
