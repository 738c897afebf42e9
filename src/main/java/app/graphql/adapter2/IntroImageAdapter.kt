/*
 * Converts an ItemDto.ImageFile to and from the JSON fields holding its single link string; toJson
 * writes only the name and value, so the caller opens and closes the surrounding object.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntroImageAdapter: Adapter<ItemDto.ImageFile> {
    val LINK_KEYS = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemDto.ImageFile {
        var link: String? = null
        // Reading stops at the first name other than link; if no link was read by then, link!!
        // throws NullPointerException.
        while (reader.selectName(LINK_KEYS) == 0) {
            link = StringAdapter.fromJson(reader, customScalarAdapters) as String
        }
        return ItemDto.ImageFile(
            link!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemDto.ImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
