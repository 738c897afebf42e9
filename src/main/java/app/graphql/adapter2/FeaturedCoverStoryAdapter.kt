/*
 * Converts FeaturedCoverDto.Story: a required name, two required flags onHiatus and isFinished,
 * and a playType held as STORY_PLAY_TYPE. The three plain fields go through Apollo's built-in
 * adapters. playType is read as a raw string passed to STORY_PLAY_TYPE.safeValueOf, and it is
 * written back from its rawValue. Every field is required, so any missing key makes fromJson throw
 * when the result is built.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object FeaturedCoverStoryAdapter : Adapter<FeaturedCoverDto.Story> {
    val FIELD_NAMES = listOf("name", "onHiatus", "isFinished", "playType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedCoverDto.Story {
        var name: String? = null
        var onHiatus: Boolean? = null
        var isFinished: Boolean? = null
        var playType: STORY_PLAY_TYPE? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> onHiatus = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> isFinished = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // nextString returns a nullable String, and the !! throws on a JSON null before
                // safeValueOf is reached.
                3 -> playType = STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }

        return FeaturedCoverDto.Story(
            name = name!!,
            onHiatus = onHiatus!!,
            isFinished = isFinished!!,
            playType = playType!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FeaturedCoverDto.Story
    ) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("onHiatus")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.onHiatus)
        writer.name("isFinished")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFinished)
        writer.name("playType")
        // playType is written directly as its rawValue string, the counterpart of the nextString
        // call used when reading.
        writer.value(value.playType.rawValue)
    }
}
