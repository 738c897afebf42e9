/*
 * Converts a BadgeDto. Its one required field, badge, is a nested object handled by BadgeAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object BadgeDtoAdapter : Adapter<BadgeDto> {
    val FIELD_NAMES = listOf("badge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BadgeDto {
        var badge: BadgeDto.Badge? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Buffering is off, so BadgeAdapter reads the nested badge object directly from
                // the stream.
                0 -> badge = ObjectAdapter(BadgeAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return BadgeDto(
            badge!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BadgeDto) {
        writer.name("badge")
        // beginObject and endObject wrap BadgeAdapter's output by hand, matching the object
        // wrapper that ObjectAdapter applies when reading.
        writer.beginObject()
        BadgeAdapter.toJson(writer, customScalarAdapters, value.badge)
        writer.endObject()
    }
}
