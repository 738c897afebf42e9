/*
 * Reads and writes a StoryListItem, which is the "__typename" string plus a UGCStoryDto fragment
 * taken from the same JSON object. fromJson makes two passes: the loop picks out __typename, then
 * UGCStoryDtoAdapter.read parses the whole object again after a rewind. toJson writes the
 * fragment's fields flat after __typename in the same object, not under a key of their own.
 */
package app.graphql.adapter

import app.graphql.adapter2.UGCStoryDtoAdapter
import app.graphql.adapter2.UGCStoryDto
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.ListDailyPopularUGCStoryQuery.StoryListItem

object ListDailyPopularUGCStoryQueryStoryListItemAdapter : Adapter<StoryListItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The rewind below works only on a reader that holds the object in memory, such as the one
     * obj(true) supplies; a streaming reader cannot go back.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryListItem {
        var typename: String? = null
        var ugcStoryDto: UGCStoryDto? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment adapter reads the same object again from its start
        reader.rewind()
        ugcStoryDto = UGCStoryDtoAdapter.read(reader, customScalarAdapters)
        // If "__typename" never appeared, typename stays null and the !! throws
        // NullPointerException.
        return StoryListItem(typename!!, ugcStoryDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryListItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        UGCStoryDtoAdapter.RESPONSE_NAMES
        UGCStoryDtoAdapter.write(writer, customScalarAdapters, value.uGCStoryDto)
    }
}
