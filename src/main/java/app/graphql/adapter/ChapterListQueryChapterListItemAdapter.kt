/*
 * Reads a chapter list item in two passes over the same JSON object. The first pass takes
 * __typename; after a rewind, the second lets ChapterInfoAdapter read the fragment fields. Writing
 * puts both sets of fields into one object.
 */
package app.graphql.adapter

import app.graphql.adapter2.ChapterInfoAdapter
import app.graphql.operation.ChapterListQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object ChapterListQueryChapterListItemAdapter : Adapter<ChapterListQuery.ChapterListItem> {
    /**
     * Only __typename is matched here; ChapterInfoAdapter reads the fragment's fields.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChapterListQuery.ChapterListItem {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read again from the start of the same object
        reader.rewind()
        // The rewind above needs a buffered reader; a plain streaming reader cannot go back to the
        // object's start.
        val chapterDto = ChapterInfoAdapter.fromJson(reader, customScalarAdapters)
        return ChapterListQuery.ChapterListItem(
            typename = __typename!!,
            chapterDto = chapterDto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChapterListQuery.ChapterListItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // There is no beginObject here, so ChapterInfoAdapter writes its fields into the object
        // that is already open.
        ChapterInfoAdapter.toJson(writer, customScalarAdapters, value.chapterDto)
    }
}
