package com.evnetra.welnezo.data.graphql.fragment

import fieldreader.BooleanFieldReader
import fieldreader.IntFieldReader
import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.CustomType
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import l7.j_2
import org.joda.time.DateTime

/**
 * Built only through parse. Every property comes from the responseFields entry at the same
 * position.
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
         * Entries follow the constructor's parameter order. The final boolean is true only for
         * representedAt, mainImageFile, storyWeekdays and genreKey, which are exactly the nullable
         * properties. The two must change together.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.g.i("__typename", "__typename", false),
            ResponseField.g.d("type", "type", false),
            ResponseField.g.f("storyId", "storyId", false),
            ResponseField.g.i("name", "name", false),
            ResponseField.g.i("authorName", "authorName", false),
            ResponseField.g.b("representedAt", "representedAt", true, CustomType.DATETIME),
            ResponseField.g.a("onHiatus", "onHiatus", false),
            ResponseField.g.a("isFinished", "isFinished", false),
            ResponseField.g.a("isNew", "isNew", false),
            ResponseField.g.a("isUp", "isUp", false),
            ResponseField.g.a("isTimeLeapFree", "isTimeLeapFree", false),
            ResponseField.g.d("playType", "playType", false),
            ResponseField.g.a("isAdult", "isAdult", false),
            ResponseField.g.h("mainImageFile", "mainImageFile", null, true),
            ResponseField.g.g("storyWeekdays", "storyWeekdays", null, true),
            ResponseField.g.h("genreKey", "genreKey", null, true)
        )

        /**
         * Fields are read strictly by position in responseFields, so index n here must stay the
         * entry at index n there. Inserting a field mid-array shifts every later read. Each !!
         * throws NullPointerException when the response lacks a value the class declares non-null.
         */
        fun parse(reader: j_2): StoryVerticalCoverDto {
            // storyWeekdays may be null as a whole, but a single null element fails the map { it!!
            // }, while an empty list passes through as empty. genreKey may be absent, but once
            // present its text must be too.
            return StoryVerticalCoverDto(
                reader.h(responseFields[0])!!,
                // Enum values not known to this client fall back to UNKNOWN__
                reader.h(responseFields[1])!!.let { value ->
                    STORY_TYPE.values().find { it.e() == value }
                        ?: STORY_TYPE.UNKNOWN__
                },
                IntFieldReader.read(reader, responseFields[2]),
                reader.h(responseFields[3])!!,
                reader.h(responseFields[4])!!,
                reader.d(responseFields[5] as ResponseField.d_2) as DateTime?,
                BooleanFieldReader.read(reader, responseFields[6]),
                BooleanFieldReader.read(reader, responseFields[7]),
                BooleanFieldReader.read(reader, responseFields[8]),
                BooleanFieldReader.read(reader, responseFields[9]),
                BooleanFieldReader.read(reader, responseFields[10]),
                reader.h(responseFields[11])!!.let { value ->
                    STORY_PLAY_TYPE.values().find { it.e() == value }
                        ?: STORY_PLAY_TYPE.UNKNOWN__
                },
                BooleanFieldReader.read(reader, responseFields[12]),
                reader.e(responseFields[13]) { reader ->
                    MainImageFile(
                        reader.h(MainImageFile.responseFields[0])!!,
                        reader.h(MainImageFile.responseFields[1])!!
                    )
                },
                reader.c<StoryWeekday>(responseFields[14]) { reader ->
                    reader.a<StoryWeekday> { reader ->
                        StoryWeekday(
                            reader.h(StoryWeekday.responseFields[0])!!,
                            reader.h(StoryWeekday.responseFields[1])!!.let { value ->
                                STORY_WEEKDAY.values().find { it.e() == value }
                                    ?: STORY_WEEKDAY.UNKNOWN__
                            }
                        )
                    }
                }?.map { it!! },
                reader.e(responseFields[15]) { reader ->
                    GenreKey(
                        reader.h(GenreKey.responseFields[0])!!,
                        reader.h(GenreKey.responseFields[1])!!,
                        reader.e(GenreKey.responseFields[2]) { reader ->
                            Text(
                                reader.h(Text.responseFields[0])!!,
                                reader.h(Text.responseFields[1])!!,
                                reader.h(Text.responseFields[2])!!
                            )
                        }!!,
                        reader.e(GenreKey.responseFields[3]) { reader ->
                            Title(
                                reader.h(Title.responseFields[0])!!,
                                reader.h(Title.responseFields[1])!!
                            )
                        }
                    )
                }
            )
        }
    }

    data class MainImageFile(
        val __typename: String,
        val link: String
    ) {
        companion object {
            /**
             * parse reads index 0 as __typename and index 1 as link, so order matters.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false,
                    listOf()
                ),
                ResponseField(ResponseField.Type.STRING, "link", "link", mapOf(), false,
                    listOf()
                )
            )
        }
    }

    /**
     * weekday is never null here. Unrecognized values become STORY_WEEKDAY.UNKNOWN__, and a
     * missing value throws during parse.
     */
    data class StoryWeekday(
        val __typename: String,
        val weekday: STORY_WEEKDAY
    ) {
        companion object {
            /**
             * Index 1 is read as an enum name and matched against STORY_WEEKDAY.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false,
                    listOf()
                ),
                ResponseField(ResponseField.Type.ENUM, "weekday", "weekday", mapOf(), false,
                    listOf()
                )
            )
        }
    }

    /**
     * text is required and title is optional, so parse rejects a genreKey without text but accepts
     * one without a title.
     */
    data class GenreKey(
        val __typename: String,
        val type: String,
        val text: Text,
        val title: Title?
    ) {
        companion object {
            /**
             * Index 2 (text) is non-null and index 3 (title) nullable, mirroring the property
             * types.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename", "__typename", false),
                ResponseField.g.i("type", "type", false),
                ResponseField.g.h("text", "text", null, false),
                ResponseField.g.h("title", "title", null, true)
            )
        }
    }

    /**
     * All three values are required. A null key or ko_KR throws during parse instead of falling
     * back.
     */
    data class Text(
        val __typename: String,
        val key: String,
        val ko_KR: String
    ) {
        companion object {
            /**
             * parse reads these by index in constructor order: __typename, key, ko_KR.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false,
                    listOf()
                ),
                ResponseField(ResponseField.Type.STRING, "key", "key", mapOf(), false, listOf()),
                ResponseField(ResponseField.Type.STRING, "ko_KR", "ko_KR", mapOf(), false, listOf())
            )
        }
    }

    data class Title(
        val __typename: String,
        val key: String
    ) {
        companion object {
            /**
             * parse reads index 0 as __typename and index 1 as key.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", mapOf(), false,
                    listOf()
                ),
                ResponseField(ResponseField.Type.STRING, "key", "key", mapOf(), false, listOf())
            )
        }
    }
}
