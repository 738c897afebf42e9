/*
 * Reads and writes the data of StoryMetaQuery, whose only field getStoryV3 is decoded by
 * StoryMetaQueryStoryV3Adapter inside a buffered ObjectAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.StoryMetaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryV3Adapter : Adapter<StoryMetaQuery.StoryMetaData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "getStoryV3"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMetaQuery.StoryMetaData {
        var getStoryV3: StoryMetaQuery.StoryV3? = null
        // If getStoryV3 appears more than once, each later value overwrites the earlier one; any
        // selectName result other than 0 ends the loop.
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The buffered flag lets StoryMetaQueryStoryV3Adapter rewind inside the getStoryV3
                // object to read its fragments.
                0 -> getStoryV3 = ObjectAdapter(StoryMetaQueryStoryV3Adapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without getStoryV3 leaves the variable null, and the !! throws here.
        return StoryMetaQuery.StoryMetaData(
            getStoryV3 = getStoryV3!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryMetaQuery.StoryMetaData) {
        writer.name("getStoryV3")
        // Uses the same buffered wrapper as fromJson, so both directions go through one adapter
        // setup.
        ObjectAdapter(StoryMetaQueryStoryV3Adapter, true).toJson(writer, customScalarAdapters, value.getStoryV3)
    }
}
