/*
 * Maps STORY_PLAY_TYPE to and from its GraphQL string; unlike the sibling enum adapters, it does
 * not scan values() itself but hands the read string to STORY_PLAY_TYPE.safeValueOf.
 */
package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import com.apollographql.apollo3.api.json.JsonWriter

object WelneZoTypeAdapter : Adapter<STORY_PLAY_TYPE> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): STORY_PLAY_TYPE {

        // A JSON null throws NullPointerException at !! before safeValueOf runs.
        return STORY_PLAY_TYPE.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: STORY_PLAY_TYPE
    ) {
        writer.value(value.rawValue)
    }
}
