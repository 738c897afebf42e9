package app.graphql.scalar

import adapter.JsonAdapter
import app.dispatch2.JavaHelpers
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import json.JsonWriter

object StoryWeekdayAdapter : JsonAdapter<STORY_WEEKDAY> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): STORY_WEEKDAY {
        val value = JavaHelpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
        // Exact rawValue match. Weekday strings this client does not know fall back to UNKNOWN__
        // instead of failing the parse.
        return STORY_WEEKDAY.values().firstOrNull { it.rawValue == value } ?: STORY_WEEKDAY.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: STORY_WEEKDAY
    ) {
        // Writes rawValue, so UNKNOWN__ cannot round-trip the original string.
        writer.value(value.rawValue)
    }
}
