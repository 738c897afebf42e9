/*
 * Converts StoryRandomCoverDto, which holds a story id, a play type and an adult flag, to and from
 * the fields of a JSON object the caller opens. fromJson reads the three fields in any order and
 * requires all of them. toJson writes them in list order and hands part of that writing to
 * JsonFieldWriter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import app.graphql.adapter.JsonFieldWriter

object StoryRandomCoverDtoAdapter : Adapter<StoryRandomCoverDto> {
    val FIELD_NAMES = listOf("storyId", "playType", "isAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryRandomCoverDto {
        var storyId: Int? = null
        var playType: STORY_PLAY_TYPE? = null
        var isAdult: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                // playType arrives as a raw string and goes through STORY_PLAY_TYPE.safeValueOf;
                // the value must be non-null for the !! to pass.
                1 -> playType = STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
                2 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return StoryRandomCoverDto(
            storyId!!,
            playType!!,
            isAdult!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryRandomCoverDto,
    ) {
        writer.name("storyId")
        // The next line writes the playType value without a writer.name call of its own, so it
        // relies on this call having emitted the "playType" name after the storyId value.
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "playType")

        writer.value(value.playType.rawValue)

        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
    }
}
