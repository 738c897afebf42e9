/*
 * Converts the story object of GetEndingStatsQuery, an int storyId and a string name, between JSON
 * and GetEndingStatsQuery.Story. Reading collects both keys in any order and requires both, while
 * writing puts storyId first and name second.
 */
package app.graphql.adapter

import app.graphql.operation.GetEndingStatsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter


object StoryNameAdapter: Adapter<GetEndingStatsQuery.Story> {
    val RESPONSE_NAMES = listOf("storyId", "name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEndingStatsQuery.Story {
        var storyId: Int? = null
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Keys can arrive in either order, because index 0 or 1 comes from the position in
                // RESPONSE_NAMES, not in the JSON.
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either !! throws when its key was missing.
        return GetEndingStatsQuery.Story(
            storyId = storyId!!,
            name = name!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEndingStatsQuery.Story) {
        writer.name("storyId")
        // The "name" key is passed to this call along with the storyId value, and no
        // writer.name("name") follows.
        JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, writer, customScalarAdapters, "name")
        // Only the value is written here, after the key set up by the previous call.
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
