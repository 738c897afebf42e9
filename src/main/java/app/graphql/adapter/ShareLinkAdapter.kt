package app.graphql.adapter

import app.graphql.operation.GetEPUBChapterFileLinkQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the EPUB file of a chapter's file link; only link is kept, and it is required.
 */
object ShareLinkAdapter : Adapter<GetEPUBChapterFileLinkQuery.EpubFile> {
    val RESPONSE_NAMES: List<String> = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetEPUBChapterFileLinkQuery.EpubFile {
        var _link: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetEPUBChapterFileLinkQuery.EpubFile(
            link = _link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEPUBChapterFileLinkQuery.EpubFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
