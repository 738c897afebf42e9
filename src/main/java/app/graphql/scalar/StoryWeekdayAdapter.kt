package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import com.apollographql.apollo3.api.json.JsonWriter

object StoryWeekdayAdapter : Adapter<STORY_WEEKDAY> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): STORY_WEEKDAY {
        val value = reader.nextString()!!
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
