/*
 * Reads and writes the chapter object's single optional "epubFile" field, handing the nested
 * object's own fields to ShareLinkAdapter through ObjectAdapter and nullable(). A missing field
 * and a JSON null both leave epubFile null, and toJson then writes null back for it.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql.operation.EpubChapterFileLinkQuery

object EpubFileAdapter : Adapter<EpubChapterFileLinkQuery.GetChapter> {
    private val FIELD_NAMES = listOf("epubFile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EpubChapterFileLinkQuery.GetChapter {
        var epubFile: EpubChapterFileLinkQuery.EpubFile? = null
        // There is no !! afterwards: nullable() lets a JSON null through, and a response without
        // "epubFile" simply yields GetChapter(epubFile = null).
        while (reader.selectName(FIELD_NAMES) == 0) {
            epubFile = ObjectAdapter(ShareLinkAdapter, false).nullable().fromJson(reader, customScalarAdapters)
        }
        return EpubChapterFileLinkQuery.GetChapter(
            epubFile = epubFile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpubChapterFileLinkQuery.GetChapter) {
        writer.name("epubFile")
        ObjectAdapter(ShareLinkAdapter, false).nullable().toJson(writer, customScalarAdapters, value.epubFile)
    }
}
