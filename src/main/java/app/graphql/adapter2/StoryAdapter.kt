/*
 * Converts a story cover object between JSON and StoryVerticalCoverDto. fromJson loops over the
 * keys it finds, matches each against FIELD_NAMES by index, and stores the value in a nullable
 * local. Once no further name matches, it builds the DTO and forces non-null on the required
 * fields. toJson writes every field back under the same names and in the same order. Enums travel
 * as raw strings, the date uses the DateTime adapter registered in customScalarAdapters, and
 * nested objects use their own adapters wrapped in ObjectAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import profile.KnownClassNames

import org.joda.time.DateTime
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object StoryAdapter : Adapter<StoryVerticalCoverDto> {
    /**
     * Positions are the selectName results used in fromJson: 0 is type, 1 is storyId, and so on up
     * to 14 for genreKey. Inserting a name shifts every later case.
     */
    val FIELD_NAMES = listOf("type", "storyId", "name", "authorName", "representedAt", "onHiatus",
        "isFinished", "isNew", "isUp", "isTimeLeapFree", "playType", "isAdult", "mainImageFile", "storyWeekdays", "genreKey")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryVerticalCoverDto {
        var storyType: STORY_TYPE? = null
        var storyId: Int? = null
        var name: String? = null
        var authorName: String? = null
        var representedAt: DateTime? = null
        var onHiatus: Boolean? = null
        var isFinished: Boolean? = null
        var isNew: Boolean? = null
        var isUp: Boolean? = null
        var isTimeLeapFree: Boolean? = null
        var playType: STORY_PLAY_TYPE? = null
        var isAdult: Boolean? = null
        var mainImageFile: StoryVerticalCoverDto.MainImageFile? = null
        var storyWeekdays: List<StoryVerticalCoverDto.StoryWeekday>? = null
        var genreKey: StoryVerticalCoverDto.GenreKey? = null

        // Each local starts as null, so a key left out of the JSON stays null and is caught by !!
        // below if that field is required.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    val tmp = reader.nextString()!!
                    // An unrecognised raw string becomes STORY_TYPE.UNKNOWN__ instead of failing,
                    // so a type value the enum does not list still parses.
                    storyType = STORY_TYPE.values().find { it.rawValue == tmp } ?: STORY_TYPE.UNKNOWN__
                }
                1 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> authorName = StringAdapter.fromJson(reader, customScalarAdapters)
                // The DateTime adapter is looked up in customScalarAdapters for
                // KnownClassNames.DATE_TIME each time. representedAt may be null.
                4 -> representedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                5 -> onHiatus = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> isFinished = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> isNew = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> isUp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> isTimeLeapFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                10 -> {
                    val tmp = reader.nextString()!!
                    // Unlike type, the string-to-enum lookup for playType is handed to
                    // STORY_PLAY_TYPE.safeValueOf.
                    playType = STORY_PLAY_TYPE.safeValueOf(tmp)
                }
                11 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                12 -> mainImageFile = ObjectAdapter(LinkHolderAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                // The list itself may be null, but each element is a non-null object read by
                // StoryVerticalCoverWeekdayAdapter.
                13 -> storyWeekdays = ListAdapter(ObjectAdapter(StoryVerticalCoverWeekdayAdapter, false)).nullable().fromJson(reader, customScalarAdapters)
                14 -> genreKey = ObjectAdapter(StoryVerticalCoverGenreKeyAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Arguments are positional and follow the StoryVerticalCoverDto constructor. Every value
        // with !! must have been present: a missing isAdult key, for example, throws a
        // NullPointerException. representedAt, mainImageFile, storyWeekdays and genreKey may stay
        // null.
        return StoryVerticalCoverDto(
            storyType!!,
            storyId!!,
            name!!,
            authorName!!,
            representedAt,
            onHiatus!!,
            isFinished!!,
            isNew!!,
            isUp!!,
            isTimeLeapFree!!,
            playType!!,
            isAdult!!,
            mainImageFile,
            storyWeekdays,
            genreKey
        )
    }

    /**
     * Writes only the fields, not the surrounding braces, so the caller must open and close the
     * object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryVerticalCoverDto
    ) {
        writer.name("type")
        // Enums are written as rawValue, the same string form that fromJson matches when reading.
        writer.value(value.type.rawValue)
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("authorName")
        StringAdapter.toJson(writer, customScalarAdapters, value.authorName)
        writer.name("representedAt")
        // Uses the same DateTime adapter lookup as fromJson, so both directions share one format;
        // a null representedAt is accepted here.
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(
            writer,
            customScalarAdapters,
            value.representedAt
        )
        writer.name("onHiatus")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.onHiatus)
        writer.name("isFinished")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFinished)
        writer.name("isNew")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isNew)
        writer.name("isUp")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isUp)
        writer.name("isTimeLeapFree")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTimeLeapFree)
        writer.name("playType")
        writer.value(value.playType.rawValue)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("mainImageFile")
        ObjectAdapter(LinkHolderAdapter, false).nullable().toJson(writer, customScalarAdapters, value.mainImageFile)
        writer.name("storyWeekdays")
        ListAdapter(ObjectAdapter(StoryVerticalCoverWeekdayAdapter, false)).nullable().toJson(writer, customScalarAdapters, value.storyWeekdays)
        writer.name("genreKey")
        ObjectAdapter(StoryVerticalCoverGenreKeyAdapter, false).nullable().toJson(writer, customScalarAdapters, value.genreKey)
    }
}
