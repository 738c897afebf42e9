/*
 * Converts the genre story block of TodayGenreUgcStoryQuery between JSON and
 * TodayGenreUgcStoryQuery.TodayGenreUgcStory. fromJson loops while the name lookup matches "list"
 * and decodes the array of items. toJson writes that same name and array without surrounding
 * braces, which the calling wrapper supplies.
 */
package app.graphql.adapter

import app.graphql.operation.TodayGenreUgcStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Adapter for the genre story block. Its single required field "list" holds elements read through
 * TodayGenreUgcStoryQueryTodayGenreUgcStoryItemAdapter.
 */
object TodayGenreUgcStoryQueryTodayGenreUgcStoryAdapter : Adapter<TodayGenreUgcStoryQuery.TodayGenreUgcStory> {
    val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayGenreUgcStoryQuery.TodayGenreUgcStory {
        var list: List<TodayGenreUgcStoryQuery.TodayGenreUgcStoryItem>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the other adapters here, the item adapter is obtained by calling
                // TodayGenreUgcStoryQueryTodayGenreUgcStoryItemAdapter() on each read instead of
                // being referenced as an object; obj(true) buffers every element before handing it
                // over.
                0 -> list = TodayGenreUgcStoryQueryTodayGenreUgcStoryItemAdapter().obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return TodayGenreUgcStoryQuery.TodayGenreUgcStory(
                list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayGenreUgcStoryQuery.TodayGenreUgcStory) {
        writer.name("list")
        TodayGenreUgcStoryQueryTodayGenreUgcStoryItemAdapter().obj(true).list().toJson(writer, customScalarAdapters, value.list)
    }
}
