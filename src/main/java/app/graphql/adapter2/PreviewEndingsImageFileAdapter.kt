/*
 * Converts an ending preview's image, which holds only a link string, between JSON fields and
 * PreviewEndingsDto.ImageFile. It reads and writes inside an object the caller opens.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PreviewEndingsImageFileAdapter : Adapter<PreviewEndingsDto.ImageFile> {
    val responseKeys =
        listOf(
            "link",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviewEndingsDto.ImageFile {
        var _link: String? = null
        // Index 0 reads link, other keys are skipped, and the -1 returned at the object's end
        // breaks the loop.
        while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // _link!! throws when no link key came.
        return PreviewEndingsDto.ImageFile(
            link = _link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviewEndingsDto.ImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
