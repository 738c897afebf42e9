/*
 * Maps the fields of a JSON object to StorySquareCoverDto and back. fromJson stores each
 * recognised field in a local, in whatever order the fields arrive, and then builds the DTO. Nine
 * fields are required through !!, while the three nested fields stay nullable and are delegated to
 * other adapters wrapped in obj() and nullable(). toJson writes all twelve fields in FIELD_NAMES
 * order. Like obj()-wrapped adapters in general, neither method opens or closes the enclosing
 * object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY

object WebNovelStoryInfoAdapter: Adapter<StorySquareCoverDto> {
    /**
     * Positions here are the indices that selectName returns and that the when branches 0 to 11
     * match, so reordering or inserting a name shifts the meaning of every later branch.
     */
    val FIELD_NAMES = listOf(
        "storyId",
        "name",
        "authorName",
        "onHiatus",
        "isFinished",
        "isNew",
        "isUp",
        "playType",
        "isAdult",
        "introImageFile",
        "storyWeekdays",
        "genreKey"
    )

    /**
     * Each branch overwrites its local, so if a name appears twice, the later value wins. If a
     * required field is absent, such as isUp, its local stays null and the constructor call below
     * throws, which fails the whole parse.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySquareCoverDto {

        var storyId: Int? = null
        var name: String? = null
        var authorName: String? = null
        var onHiatus: Boolean? = null
        var isFinished: Boolean? = null
        var isNew: Boolean? = null
        var isUp: Boolean? = null
        var playType: STORY_PLAY_TYPE? = null
        var isAdult: Boolean? = null
        var introImageFile: StorySquareCoverDto.IntroImageFile? = null
        var storyWeekdays: List<StorySquareCoverDto.StoryWeekday>? = null
        var genreKey: StorySquareCoverDto.GenreKey? = null
        // Reads fields until no known name is left
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> authorName = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> onHiatus = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> isFinished = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> isNew = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> isUp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The raw enum string is read directly, not through a scalar adapter; a JSON null
                // here makes nextString()!! throw before safeValueOf runs.
                7 -> playType = STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
                8 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // nullable() returns null for a JSON null instead of entering the object, and
                // obj() supplies the beginObject and endObject around ImageFileLinkAdapter's field
                // reads.
                9 -> introImageFile = ImageFileLinkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // nullable() covers only the whole list. Each element is read through
                // WeekdayAdapter.obj() with no null check.
                10 -> storyWeekdays = WeekdayAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                11 -> genreKey = TextWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! assertions cover exactly the fields the DTO needs as non-null; introImageFile,
        // storyWeekdays and genreKey pass through as null when they are absent.
        return StorySquareCoverDto(
            storyId = storyId!!,
            name = name!!,
            authorName = authorName!!,
            onHiatus = onHiatus!!,
            isFinished = isFinished!!,
            isNew = isNew!!,
            isUp = isUp!!,
            playType = playType!!,
            isAdult = isAdult!!,
            introImageFile = introImageFile,
            storyWeekdays = storyWeekdays,
            genreKey = genreKey
        )
    }

    /**
     * A null nested value is written as JSON null by its nullable() wrapper, so every field name
     * is always emitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySquareCoverDto) {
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
        writer.name("isNew")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isNew)
        writer.name("isUp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isUp)
        writer.name("playType")
        // Writes the enum's rawValue as a plain string, mirroring the nextString() read in
        // fromJson.
        writer.value(value.playType.rawValue)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("introImageFile")
        ImageFileLinkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.introImageFile)
        writer.name("storyWeekdays")
        WeekdayAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.storyWeekdays)
        writer.name("genreKey")
        TextWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.genreKey)
    }
}
