/*
 * Converts the story a banner points to, which holds a required storyId number and a required
 * playType enum value.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import app.graphql.adapter.JsonFieldWriter

object BannerStoryAdapter : Adapter<BannerDto.Story> {
    val FIELD_NAMES = listOf("storyId", "playType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BannerDto.Story {
        var storyId: Int? = null
        var playType: STORY_PLAY_TYPE? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                // playType is read as a raw string and turned into STORY_PLAY_TYPE by safeValueOf.
                // A null from nextString fails at !!.
                1 -> playType = STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
                else -> break@loop
            }
        }

        return BannerDto.Story(
                storyId = storyId!!,
                playType = playType!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BannerDto.Story) {
        writer.name("storyId")
        // writes the value, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "playType")
        // No separate writer.name call comes before this value, because the helper call above was
        // given "playType" as the following key. The enum is written as its rawValue string.
        writer.value(value.playType.rawValue)
    }
}
