/*
 * Maps the Data of StoryListQuery to and from a JSON object with one "list" array, whose entries
 * TypedStoryAdapter turns into StoryListV3 items.
 */
package app.graphql.adapter

import app.graphql.operation.StoryListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import java.io.IOException

object StoryListAdapter4 : Adapter<StoryListQuery.Data> {
    val LIST_FIELD_NAMES = listOf("list")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryListQuery.Data {
        var list: List<StoryListQuery.StoryListV3>? = null
        while (true) {
            when (reader.selectName(LIST_FIELD_NAMES)) {
                // Each array entry is read as an object by TypedStoryAdapter through the buffered
                // obj(true) wrapper. toJson uses the same wrapper, so both directions agree.
                0 -> list = TypedStoryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without "list" leaves it null and the !! throws, while [] yields an empty
        // list.
        return StoryListQuery.Data(
            list = list!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryListQuery.Data) {
        writer.name("list")
        TypedStoryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
