/*
 * Reads and writes the root data of EpubChapterFileLinkQuery, whose single required member is
 * getChapter. That member is handed to EpubFileAdapter wrapped in an unbuffered ObjectAdapter. The
 * loop collects members until selectName reports the end of the object, and toJson writes the same
 * member under the same name.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.EpubChapterFileLinkQuery

object EpubChapterFileLinkQueryDataAdapter : Adapter<EpubChapterFileLinkQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("getChapter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EpubChapterFileLinkQuery.Data {
        var _getChapter: EpubChapterFileLinkQuery.GetChapter? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The unbuffered ObjectAdapter opens the nested object, lets EpubFileAdapter read
                // its members straight from the stream, then closes it. A new wrapper is built on
                // each call.
                0 -> _getChapter = ObjectAdapter(EpubFileAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without getChapter fails here with NullPointerException from `!!`.
        return EpubChapterFileLinkQuery.Data(
                getChapter = _getChapter!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EpubChapterFileLinkQuery.Data) {
        writer.name("getChapter")
        ObjectAdapter(EpubFileAdapter, false).toJson(writer, customScalarAdapters, value.getChapter)
    }
}
