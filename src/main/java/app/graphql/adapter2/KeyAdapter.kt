/*
 * Maps SectionGenreInfoDto.Title to and from a JSON object that holds one string field, "key".
 * fromJson starts inside the object and leaves the closing brace to its caller, and toJson writes
 * only the name and value, so both are meant to run under a wrapper such as obj().
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyAdapter : Adapter<SectionGenreInfoDto.Title> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SectionGenreInfoDto.Title {
        var key: String? = null

        while (true) {
            // Only index 0 is handled; any other result from selectName ends the loop.
            when (reader.selectName(keys)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without "key" throws on !! instead of building a SectionGenreInfoDto.Title.
        return SectionGenreInfoDto.Title(
            key = key!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SectionGenreInfoDto.Title
    ) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }

    val keys = listOf("key")
}
