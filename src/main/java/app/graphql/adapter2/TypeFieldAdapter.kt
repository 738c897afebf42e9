/*
 * Maps a JSON object holding only a "type" string to StoryDetailDto.GenreKey and back. The caller
 * must open and close the object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypeFieldAdapter : Adapter<StoryDetailDto.GenreKey> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto.GenreKey {
        var _type: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_FIELDS)) {
            // StringAdapter is non-nullable, so a JSON null type is not accepted here.
            0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // If "type" never appeared, the !! throws a NullPointerException.
        return StoryDetailDto.GenreKey(
          type = _type!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.GenreKey) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    /**
     * Index 0 here is the only branch that reads a value.
     */
    val RESPONSE_FIELDS: List<String> = listOf("type")
}
