/*
 * Reads and writes the single link string of a PlayChapterDto.ImageFile, working on the fields
 * inside an object whose braces the caller handles.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkFieldAdapter : Adapter<PlayChapterDto.ImageFile> {
    val FIELD_NAMES = listOf("link")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlayChapterDto.ImageFile {
        var link: String? = null
        // Index 0 means the link field. A later duplicate replaces the earlier value, and any
        // other selectName result stops reading.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If no link field was read, the variable is still null and !! throws here.
        return PlayChapterDto.ImageFile(
            link!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayChapterDto.ImageFile,
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
