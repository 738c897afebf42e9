/*
 * Reads and writes the two string fields of a StoryDetailDto.Character, name and displayName,
 * without the enclosing braces, which a wrapping ObjectAdapter provides.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedItemAdapter: Adapter<StoryDetailDto.Character> {
    /**
     * The list order fixes the indices 0 and 1 that fromJson matches.
     */
    val NAMES = listOf("name", "displayName")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto.Character {
        var name: String? = null
        var displayName: String? = null

        // Stops at the first selectName result that is not 0 or 1. Both fields are required, so if
        // either one is missing, its !! throws a NullPointerException.
        while (true) {
            when(reader.selectName(NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return StoryDetailDto.Character(
                    name = name!!,
                    displayName = displayName!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.Character) {
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("displayName")
        StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
}
