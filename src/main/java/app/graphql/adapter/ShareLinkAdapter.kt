/*
 * Converts the EpubFile object of EpubChapterFileLinkQuery to and from JSON. It reads and writes a
 * single string field under the key "link".
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.EpubChapterFileLinkQuery

/**
 * Reads the EPUB file of a chapter's file link; only link is kept, and it is required.
 */
object ShareLinkAdapter : Adapter<EpubChapterFileLinkQuery.EpubFile> {
    val RESPONSE_NAMES: List<String> = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpubChapterFileLinkQuery.EpubFile {
        var _link: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each "link" key overwrites _link, so the last one wins.
                0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If no "link" key was seen, _link is null and the !! throws, so an EpubFile is never
        // built without a link.
        return EpubChapterFileLinkQuery.EpubFile(
            link = _link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpubChapterFileLinkQuery.EpubFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
