/*
 * Reads and writes a GenreTabQuery list element whose fields come from a fragment. Only __typename
 * is read here, and the rest is handed to StoryAdapter on the same object. Reading needs a reader
 * that can rewind, because the first loop consumes the object before the fragment adapter reads
 * it. On writing, both adapters emit into one object, so the fragment's fields sit beside
 * __typename rather than nested.
 */
package app.graphql.adapter

import app.graphql.adapter2.StoryAdapter
import app.graphql.operation.GenreTabQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object GenreTabQueryListAdapter: Adapter<GenreTabQuery.List> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenreTabQuery.List {
        var typename: String? = null
        while (true) {
            // selectName skips keys other than __typename. With {"__typename":"X","id":1}, the
            // loop keeps "X", passes over id and stops at the end of the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter reads the same object again from its start
        reader.rewind()
        val storyVerticalCoverDto = StoryAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes typename!! throw even though the fragment was already read.
        return GenreTabQuery.List(
            __typename = typename!!,
            storyVerticalCoverDto = storyVerticalCoverDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenreTabQuery.List) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // StoryAdapter writes into the object the caller opened, right after __typename.
        StoryAdapter.toJson(writer, customScalarAdapters, value.storyVerticalCoverDto)
    }
}
