/*
 * Maps StoryVerticalCoverDto.Title, a single required key string, to and from JSON fields;
 * StoryVerticalCoverGenreKeyAdapter reads it as an optional nested object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryVerticalCoverTitleAdapter : Adapter<StoryVerticalCoverDto.Title> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryVerticalCoverDto.Title {
        var key: String? = null
        loop@ while (true) {
            when (reader.selectName(keys)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return StoryVerticalCoverDto.Title(
            key = key!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryVerticalCoverDto.Title) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }

    /**
     * Declared after the methods, but as a property of the object it is initialized before
     * fromJson can run, so selectName never sees it unset.
     */
    val keys: List<String> = listOf("key")
}
