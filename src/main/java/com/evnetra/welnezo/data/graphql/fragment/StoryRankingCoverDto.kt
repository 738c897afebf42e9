package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import l7.j_2
import readers.BooleanFieldReader
import readers.IntFieldReader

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
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.g.i("__typename", "__typename", false),
                ResponseField.g.f("storyId", "storyId", false),
                ResponseField.g.i("name", "name", false),
                ResponseField.g.i("authorName", "authorName", false),
                ResponseField.g.a("onHiatus", "onHiatus", false),
                ResponseField.g.a("isFinished", "isFinished", false),
                ResponseField.g.a("isUp", "isUp", false),
                ResponseField.g.d("playType", "playType", false),
                ResponseField.g.a("isAdult", "isAdult", false),
                ResponseField.g.h("mainImageFile", "mainImageFile", null, true),
                ResponseField.g.h("genreKey", "genreKey", null, true))

            /**
             * Each fields index feeds the constructor parameter in the same position, so
             * reordering the array without updating these indexes puts values into the wrong
             * properties. Each !! throws if a required value comes back null; only mainImageFile
             * and genreKey may be null.
             */
            operator fun invoke(reader: j_2): Story =
                Story(reader.h(fields[0])!!, IntFieldReader.read(reader, fields[1]), reader.h(fields[2])!!, reader.h(fields[3])!!, BooleanFieldReader.read(reader, fields[4]), BooleanFieldReader.read(reader, fields[5]), BooleanFieldReader.read(reader, fields[6]),
                    // Unrecognised raw values fall back to UNKNOWN__
                    reader.h(fields[7])!!.let { raw -> STORY_PLAY_TYPE.values().firstOrNull { it.rawValue == raw } ?: STORY_PLAY_TYPE.UNKNOWN__ },
                    BooleanFieldReader.read(reader, fields[8]), reader.e(fields[9]) { reader -> MainImageFile(reader) }, reader.e(fields[10]) { reader -> GenreKey(reader) })
        }

    }

    data class MainImageFile(
        val `__typename`: kotlin.String,
        val `link`: kotlin.String
    ) {

        companion object {
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.STRING, "link", "link", emptyMap(), false, emptyList()))

            /**
             * A null link throws here; only the whole mainImageFile may be absent, never its link
             * alone.
             */
            operator fun invoke(reader: j_2): MainImageFile =
                MainImageFile(reader.h(fields[0])!!, reader.h(fields[1])!!)
        }

    }

    data class GenreKey(
        val `__typename`: kotlin.String,
        val `type`: kotlin.String,
        val `text`: Text
    ) {

        companion object {
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.STRING, "type", "type", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.OBJECT, "text", "text", emptyMap(), false, emptyList()))

            /**
             * text is non-nullable, so a missing text object throws instead of producing a
             * GenreKey without it, even though genreKey itself is optional on Story.
             */
            operator fun invoke(reader: j_2): GenreKey =
                GenreKey(reader.h(fields[0])!!, reader.h(fields[1])!!, reader.e(fields[2]) { reader -> Text(reader) }!!)
        }

    }

    data class Text(
        val `__typename`: kotlin.String,
        val `key`: kotlin.String,
        val `ko_KR`: kotlin.String
    ) {

        companion object {
            val fields: kotlin.Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.STRING, "key", "key", emptyMap(), false, emptyList()),
                ResponseField(ResponseField.Type.STRING, "ko_KR", "ko_KR", emptyMap(), false, emptyList()))

            /**
             * All three values are required strings, so any null throws and the whole parent read
             * fails with it.
             */
            operator fun invoke(reader: j_2): Text =
                Text(reader.h(fields[0])!!, reader.h(fields[1])!!, reader.h(fields[2])!!)
        }

    }


    companion object {
        /**
         * The order must match the indexes used in invoke: 0 __typename, 1 ranking, 2
         * amountChange, 3 isNew, 4 story.
         */
        val fields: kotlin.Array<ResponseField> = arrayOf(
                    ResponseField.g.i("__typename", "__typename", false),
                ResponseField.g.f("ranking", "ranking", false),
                ResponseField.g.f("amountChange", "amountChange", false),
                ResponseField.g.a("isNew", "isNew", false),
                ResponseField.g.h("story", "story", null, false))


        /**
         * A null story throws NullPointerException instead of producing a cover without a story.
         */
        operator fun invoke(reader: j_2): StoryRankingCoverDto = 
        
            
    StoryRankingCoverDto(reader.h(fields[0])!!, IntFieldReader.read(reader, fields[1]), IntFieldReader.read(reader, fields[2]), BooleanFieldReader.read(reader, fields[3]), reader.e(fields[4]) { reader ->
        Story(reader)
    }!!
    )
    

}
}
