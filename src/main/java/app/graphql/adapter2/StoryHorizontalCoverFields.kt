/*
 * Reads and writes StoryHorizontalCoverDto as a flat run of named fields inside an object opened
 * by the caller. readStory gathers each key into a nullable local, in whatever order the keys
 * arrive, and then builds the DTO. Every field except mainImageFile and genreKey is required.
 * writeStory emits the same names in fieldNames order. playType passes through STORY_PLAY_TYPE as
 * a raw string. The two nested objects go through NullableAdapter(ObjectAdapter(...)), which
 * handles JSON null and their braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE

object StoryHorizontalCoverFields {
    /**
     * Each name's position here is the branch number in readStory's when. Inserting or reordering
     * an entry shifts every later branch, so the list and the branches must change together.
     */
    val fieldNames = listOf(
        "storyId",
        "name",
        "oneLineDesc",
        "authorName",
        "numViews",
        "numLikes",
        "numComment",
        "onHiatus",
        "isFinished",
        "isUp",
        "isTimeLeapFree",
        "playType",
        "isAdult",
        "mainImageFile",
        "genreKey",
    )

    /**
     * Runs until selectName returns an index outside 0..14. A repeated key overwrites the value
     * read earlier, so the last occurrence wins.
     */
    fun readStory(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StoryHorizontalCoverDto {
        // Every local starts null, so a key that never arrived can be told apart at the end, where
        // !! rejects it.
        var storyId: Int? = null
        var name: String? = null
        var oneLineDesc: String? = null
        var authorName: String? = null
        var numViews: Int? = null
        var numLikes: Int? = null
        var numComment: Int? = null
        var onHiatus: Boolean? = null
        var isFinished: Boolean? = null
        var isUp: Boolean? = null
        var isTimeLeapFree: Boolean? = null
        var playType: STORY_PLAY_TYPE? = null
        var isAdult: Boolean? = null
        var mainImageFile: StoryHorizontalCoverDto.MainImageFile? = null
        var genreKey: StoryHorizontalCoverDto.GenreKey? = null
        loop@ while (true) {
            val index = reader.selectName(fieldNames)
            when (index) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> oneLineDesc = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> authorName = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> numViews = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> numLikes = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> numComment = IntAdapter.fromJson(reader, customScalarAdapters)
                7 -> onHiatus =
                    BooleanAdapter.fromJson(reader, customScalarAdapters)

                8 -> isFinished =
                    BooleanAdapter.fromJson(reader, customScalarAdapters)

                9 -> isUp =
                    BooleanAdapter.fromJson(reader, customScalarAdapters)

                10 -> isTimeLeapFree =
                    BooleanAdapter.fromJson(reader, customScalarAdapters)

                // Read as a plain string and mapped with safeValueOf rather than through an
                // adapter. The !! rejects a null result from nextString.
                11 -> playType =
                    STORY_PLAY_TYPE.safeValueOf(
                        reader.nextString()!!
                    )

                12 -> isAdult =
                    BooleanAdapter.fromJson(reader, customScalarAdapters)

                // NullableAdapter turns a JSON null into null. ObjectAdapter opens and closes the
                // nested object around StoryHorizontalCoverMainImageFileAdapter.
                13 -> mainImageFile =
                    NullableAdapter(ObjectAdapter(
                        StoryHorizontalCoverMainImageFileAdapter,
                        false
                    )).fromJson(reader, customScalarAdapters)

                14 -> genreKey =
                    NullableAdapter(ObjectAdapter(
                        StoryHorizontalCoverGenreKeyAdapter,
                        false
                    )).fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // A payload missing any required key fails here; for example, one without numComment
        // throws rather than defaulting to 0. Only mainImageFile and genreKey may stay null.
        return StoryHorizontalCoverDto(
            storyId = storyId!!,
            name = name!!,
            oneLineDesc = oneLineDesc!!,
            authorName = authorName!!,
            numViews = numViews!!,
            numLikes = numLikes!!,
            numComment = numComment!!,
            onHiatus = onHiatus!!,
            isFinished = isFinished!!,
            isUp = isUp!!,
            isTimeLeapFree = isTimeLeapFree!!,
            playType = playType!!,
            isAdult = isAdult!!,
            mainImageFile = mainImageFile,
            genreKey = genreKey
        )
    }

    /**
     * Writes the fields in fieldNames order but opens no object, so the caller must supply the
     * surrounding braces. Both nullable fields are still written, as JSON null.
     */
    fun writeStory(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryHorizontalCoverDto
    ) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("oneLineDesc")
        StringAdapter.toJson(writer, customScalarAdapters, value.oneLineDesc)
        writer.name("authorName")
        StringAdapter.toJson(writer, customScalarAdapters, value.authorName)
        writer.name("numViews")
        IntAdapter.toJson(writer, customScalarAdapters, value.numViews)
        writer.name("numLikes")
        IntAdapter.toJson(writer, customScalarAdapters, value.numLikes)
        writer.name("numComment")
        IntAdapter.toJson(writer, customScalarAdapters, value.numComment)
        writer.name("onHiatus")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.onHiatus)
        writer.name("isFinished")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFinished)
        writer.name("isUp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isUp)
        writer.name("isTimeLeapFree")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTimeLeapFree)
        writer.name("playType")
        // The enum goes out as its rawValue string, the form readStory feeds back to safeValueOf.
        writer.value(value.playType.rawValue)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("mainImageFile")
        // Through NullableAdapter a null mainImageFile is written as an explicit null, so the key
        // is always present.
        NullableAdapter(ObjectAdapter(
            StoryHorizontalCoverMainImageFileAdapter,
            false
        )).toJson(writer, customScalarAdapters, value.mainImageFile)
        writer.name("genreKey")
        NullableAdapter(ObjectAdapter(
            StoryHorizontalCoverGenreKeyAdapter,
            false
        )).toJson(writer, customScalarAdapters, value.genreKey)
    }
}
