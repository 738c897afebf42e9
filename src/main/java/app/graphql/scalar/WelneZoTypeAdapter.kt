package app.graphql.scalar

import adapter.JsonAdapter
import app.dispatch2.JavaHelpers
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_PLAY_TYPE
import json.JsonWriter

object WelneZoTypeAdapter : JsonAdapter<STORY_PLAY_TYPE> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): STORY_PLAY_TYPE {

        // Unlike the sibling enum adapters, mapping the raw string to an enum, including unmatched
        // values, is left entirely to safeValueOf.
        return STORY_PLAY_TYPE.safeValueOf(JavaHelpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: STORY_PLAY_TYPE
    ) {
        writer.value(value.rawValue)
    }
}
