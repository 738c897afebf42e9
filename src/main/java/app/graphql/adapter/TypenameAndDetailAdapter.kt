/*
 * Builds StartEPUBChapterMutation.NextChapter from two passes over one JSON object. The first pass
 * picks out __typename, then after a rewind ChapterInfoAdapter reads the whole object into
 * webNovelChapterDto. toJson mirrors this, writing __typename and then letting ChapterInfoAdapter
 * add its fields to the same open object.
 */
package app.graphql.adapter

import app.graphql.adapter2.ChapterInfoAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import app.graphql.operation.StartEPUBChapterMutation
import com.apollographql.apollo3.api.StringAdapter

object TypenameAndDetailAdapter : Adapter<StartEPUBChapterMutation.NextChapter> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartEPUBChapterMutation.NextChapter {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without this rewind the reader would sit past the fields already scanned, and
        // ChapterInfoAdapter would miss them. It works only on a reader that can rewind.
        reader.rewind()
        val _detail = ChapterInfoAdapter.fromJson(reader, customScalarAdapters)
        return StartEPUBChapterMutation.NextChapter(
            __typename = _typename!!,
            webNovelChapterDto = _detail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartEPUBChapterMutation.NextChapter) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        ChapterInfoAdapter.toJson(writer, customScalarAdapters, value.webNovelChapterDto)
    }
}
