/*
 * Parses a new-item entry of the web novel main tab query in two passes. The first reads its
 * "__typename", and the second passes the same object to StoryAdapter for the story fields. Both
 * results are kept together in WebNovelMainTabStoryQuery.NewItem. The reader given to fromJson
 * must support rewind, and toJson writes the typename and the story fields into one object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.WebNovelMainTabStoryQuery

object TypedObjectAdapter : Adapter<WebNovelMainTabStoryQuery.NewItem> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): WebNovelMainTabStoryQuery.NewItem {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only "__typename" is collected in this pass; any result other than 0 ends it,
                // and StoryAdapter reads the rest after the rewind.
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        val storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
        // typename is required and throws through !! when absent; the story part is whatever
        // StoryAdapter returned.
        return WebNovelMainTabStoryQuery.NewItem(typename = typename!!, storyVerticalCoverDto = storyVerticalCoverDto)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WebNovelMainTabStoryQuery.NewItem,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // StoryAdapter writes into the same object right after "__typename", without opening a
        // nested object.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
