/*
 * Decodes and encodes the response data of ChapterListQuery, whose single field
 * listChapterByClient is a paged chapter list handled by PagedListAdapter inside an unbuffered
 * ObjectAdapter. Reading and writing use the same field name, so both directions stay in step.
 */
package app.graphql.adapter

import app.graphql.operation.ChapterListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterListDataAdapter : Adapter<ChapterListQuery.ChapterListData> {
    val RESPONSE_NAMES: List<String> = listOf(
        "listChapterByClient"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChapterListQuery.ChapterListData {
        var listChapterByClient: ChapterListQuery.ChapterList? = null
        while(true) {
            // Any result other than 0 ends the loop. A response without listChapterByClient leaves
            // the variable null, and the !! below then throws instead of building ChapterListData.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> listChapterByClient = ObjectAdapter(PagedListAdapter(), false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ChapterListQuery.ChapterListData(
            listChapterByClient = listChapterByClient!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChapterListQuery.ChapterListData) {
        writer.name("listChapterByClient")
        ObjectAdapter(PagedListAdapter(), false).toJson(writer, customScalarAdapters, value.listChapterByClient)
    }
}
