/*
 * Reads and writes a comment's image file, which carries one string field, link.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommentImageFileAdapter : Adapter<CommentDto.ImageFile> {
    /**
     * This is the single key selectName looks for. toJson writes the same name, so both directions
     * share one JSON shape.
     */
    val FIELD_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentDto.ImageFile {
        var _link: String? = null
        // The loop reads link whenever it appears and stops at the first selectName result that is
        // not 0.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing link field makes !! throw instead of returning a CommentDto.ImageFile.
        return CommentDto.ImageFile(_link!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommentDto.ImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
