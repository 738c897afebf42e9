package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.UI_STORY_SECTION_TYPE
import com.apollographql.apollo3.api.json.JsonWriter

object UiStorySectionTypeAdapter : Adapter<UI_STORY_SECTION_TYPE> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UI_STORY_SECTION_TYPE {

        val value = reader.nextString()!!

        // Exact, case-sensitive rawValue lookup. A section type added on the server after this
        // client shipped maps to UNKNOWN__ rather than throwing.
        return UI_STORY_SECTION_TYPE.values().firstOrNull { it.rawValue == value } ?: UI_STORY_SECTION_TYPE.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UI_STORY_SECTION_TYPE
    ) {
        writer.value(value.rawValue)
    }
}
