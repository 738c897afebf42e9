/*
 * Converts a chapter list page, a totalCount plus an array of items, between JSON and
 * ChapterListQuery.ChapterList. fromJson reads both fields in whatever order they arrive, matching
 * names against responseNames, and decodes the items with ChapterListQueryChapterListItemAdapter
 * wrapped as a list of objects. toJson writes totalCount first, then list, and relies on
 * JsonFieldWriter to emit the second name.
 */
package app.graphql.adapter

import app.graphql.operation.ChapterListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj


class PagedListAdapter : Adapter<ChapterListQuery.ChapterList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChapterListQuery.ChapterList {
        var totalCount: Int? = null
        var list: List<ChapterListQuery.ChapterListItem>? = null
        while (true) {
            // Index 0 is "totalCount" and index 1 is "list", following responseNames; any other
            // result ends the loop.
            when (reader.selectName(responseNames)) {
                0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> list = ChapterListQueryChapterListItemAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either name never appeared, its variable is still null and
        // !! throws NullPointerException.
        return ChapterListQuery.ChapterList(
                totalCount = totalCount!!,
                list = list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChapterListQuery.ChapterList) {
        writer.name("totalCount")
        // Writes the value, then the name of the following field
        JsonFieldWriter.writeValueThenName(
                value.totalCount, IntAdapter, writer, customScalarAdapters, "list"
        )

        // writeValueThenName above already wrote the "list" name, so only the array value follows.
        ChapterListQueryChapterListItemAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.list)
    }

    companion object {
        @JvmField
        val instance = PagedListAdapter()
        @JvmField
        val responseNames = listOf("totalCount", "list")
    }
}
