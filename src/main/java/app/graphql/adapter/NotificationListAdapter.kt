/*
 * Converts a story search result between JSON and StorySearchQuery.SearchStoryResult. fromJson
 * loops over the object's names, decodes the "list" array when it appears, and returns once the
 * name lookup gives anything but 0. toJson emits just the "list" name and array, so the
 * surrounding object braces come from the obj wrapper that calls this adapter.
 */
package app.graphql.adapter

import app.graphql.operation.StorySearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Search result adapter. "list" holds elements read through StorySearchQuerySearchItemAdapter.
 */
object NotificationListAdapter : Adapter<StorySearchQuery.SearchStoryResult> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySearchQuery.SearchStoryResult {
        var list: List<StorySearchQuery.SearchItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each element, so StorySearchQuerySearchItemAdapter can rewind inside it.
                0 -> list = StorySearchQuerySearchItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If no "list" name was read, list is still null and the !! throws NullPointerException
        // instead of building a result.
        return StorySearchQuery.SearchStoryResult(
                list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySearchQuery.SearchStoryResult) {
        writer.name("list")
        StorySearchQuerySearchItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
