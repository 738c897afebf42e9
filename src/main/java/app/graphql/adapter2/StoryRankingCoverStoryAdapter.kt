/*
 * Converts a ranking entry, StoryRankingCoverDto.Story, between JSON fields and the DTO. fromJson
 * fills ten nullable locals from whatever names selectName matches and stops at the first index
 * outside 0..9. It requires every field except mainImageFile and genreKey. toJson writes the same
 * ten names in list order. The two nested objects are handled by ThumbnailLinkAdapter and
 * TypeTextAdapter, each wrapped so that ObjectAdapter handles its braces and nullable() handles a
 * JSON null, while the enclosing object is opened and closed by the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable

object StoryRankingCoverStoryAdapter : Adapter<StoryRankingCoverDto.Story> {
    /**
     * The position in this list is the index matched in fromJson, so reordering it without
     * renumbering the branches would put values into the wrong locals.
     */
    val FIELD_NAMES = listOf(
        "storyId",
        "name",
        "authorName",
        "onHiatus",
        "isFinished",
        "isUp",
        "playType",
        "isAdult",
        "mainImageFile",
        "genreKey"
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryRankingCoverDto.Story {
        var storyId: Int? = null
        var name: String? = null
        var authorName: String? = null
        var onHiatus: Boolean? = null
        var isFinished: Boolean? = null
        var isUp: Boolean? = null
        var playType: STORY_PLAY_TYPE? = null
        var isAdult: Boolean? = null
        var mainImageFile: StoryRankingCoverDto.MainImageFile? = null
        var genreKey: StoryRankingCoverDto.GenreKey? = null
        // The when is the loop body itself, and the break in else leaves the while loop, not just
        // the when.
        while (true) when (reader.selectName(FIELD_NAMES)) {
            0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> authorName = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> onHiatus = BooleanAdapter.fromJson(reader, customScalarAdapters)
            4 -> isFinished = BooleanAdapter.fromJson(reader, customScalarAdapters)
            5 -> isUp = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // playType is read as a raw string and mapped through STORY_PLAY_TYPE.safeValueOf;
            // toJson writes it back with rawValue.
            6 -> playType = STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
            7 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // A JSON null here leaves mainImageFile null; an object is read by
            // ThumbnailLinkAdapter between the braces that ObjectAdapter consumes.
            8 -> mainImageFile = ObjectAdapter(ThumbnailLinkAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            9 -> genreKey = ObjectAdapter(TypeTextAdapter, false).nullable().fromJson(reader, customScalarAdapters)
            else -> break
        }
        // Each !! throws a NullPointerException if that field was missing, so a response lacking,
        // say, authorName fails here rather than producing a partial Story.
        return StoryRankingCoverDto.Story(
            storyId = storyId!!,
            name = name!!,
            authorName = authorName!!,
            onHiatus = onHiatus!!,
            isFinished = isFinished!!,
            isUp = isUp!!,
            playType = playType!!,
            isAdult = isAdult!!,
            mainImageFile = mainImageFile,
            genreKey = genreKey
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryRankingCoverDto.Story
    ) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("authorName")
        StringAdapter.toJson(writer, customScalarAdapters, value.authorName)
        writer.name("onHiatus")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.onHiatus)
        writer.name("isFinished")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFinished)
        writer.name("isUp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isUp)
        writer.name("playType")
        writer.value(value.playType.rawValue)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("mainImageFile")
        // Null values are written as JSON null through nullable(), matching what fromJson accepts.
        ObjectAdapter(ThumbnailLinkAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
        writer.name("genreKey")
        ObjectAdapter(TypeTextAdapter, false).nullable().toJson(writer, customScalarAdapters, value.genreKey)
    }

}
