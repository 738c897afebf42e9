/*
 * Maps a JSON object holding only a "name" string to EndingDto.Story and back. The caller must
 * have opened the object, as obj() does.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Same shape as TypeFieldAdapter, but reads the name field into EndingDto.Story.
 */
object NameFieldAdapter : Adapter<EndingDto.Story> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingDto.Story {
        var _name: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_FIELDS)) {
            // StringAdapter is non-nullable, so a JSON null name is not accepted here.
            0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // If "name" never appeared, _name is still null and the !! throws.
        return EndingDto.Story(
          name = _name!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingDto.Story) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    /**
     * The single entry makes index 0 the only branch that reads a value.
     */
    val RESPONSE_FIELDS: List<String> = listOf("name")
}
