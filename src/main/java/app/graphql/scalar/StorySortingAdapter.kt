package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STORY_SORTING
import com.apollographql.apollo3.api.json.JsonWriter

object StorySortingAdapter : Adapter<STORY_SORTING> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): STORY_SORTING {
        val value = reader.nextString()!!
        // Exact, case-sensitive rawValue match. An unrecognised sorting value becomes UNKNOWN__
        // rather than throwing.
        return STORY_SORTING.values().firstOrNull { it.rawValue == value } ?: STORY_SORTING.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: STORY_SORTING
    ) {
        // UNKNOWN__ serializes its own rawValue, not the string that was read.
        writer.value(value.rawValue)
    }
}
