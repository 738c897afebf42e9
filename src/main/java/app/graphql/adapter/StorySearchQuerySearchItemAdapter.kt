/*
 * Reads and writes one search result that combines a __typename string with a fragment that
 * StoryInfoAdapter reads from the same JSON object. Reading takes __typename first, then rewinds
 * so StoryInfoAdapter reads the object from its start.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryInfoAdapter
import app.graphql.operation.StorySearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StorySearchQuerySearchItemAdapter : Adapter<StorySearchQuery.SearchItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySearchQuery.SearchItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is taken on this pass; other names are left for the fragment
                // pass after the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        // rewind needs a reader that can go back, such as the buffered one ObjectAdapter supplies
        // when buffering is on; a plain streaming reader cannot rewind.
        val searchSourceDto = StoryInfoAdapter.fromJson(reader, customScalarAdapters)
        return StorySearchQuery.SearchItem(
                typename!!,
                searchSourceDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySearchQuery.SearchItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // No new object is opened here, so StoryInfoAdapter's output goes into the same object,
        // right after __typename.
        StoryInfoAdapter.toJson(writer, customScalarAdapters, value.searchSourceDto)
    }
}
