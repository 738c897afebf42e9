/*
 * Reads and writes the author of a story detail, whose single name field may be null or absent.
 * StoryDetailDtoAdapter wraps this in a non-nullable ObjectAdapter that supplies the braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object StoryDetailAuthorAdapter: Adapter<StoryDetailDto.Author> {
    private val FIELD_NAMES = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto.Author {
        var name: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // NullableStringAdapter turns a JSON null into null, and an absent name also
                // leaves null, so a missing name does not fail here.
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return StoryDetailDto.Author(name = name)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.Author) {
        val valueDto = value
        // A null name is written as JSON null rather than being left out.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, valueDto.name)
    }
}
