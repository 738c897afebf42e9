/*
 * Converts EndingDto.PreviewImageFile to and from a one-field JSON object holding a "link" string;
 * the object braces are left to the caller on both read and write.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ThumbLinkAdapter: Adapter<EndingDto.PreviewImageFile> {
    val LINK_NAMES = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): EndingDto.PreviewImageFile {
        var link: String? = null

        loop@ while (true) {
            // Result 0 means "link"; anything else ends the loop, and a repeated "link" overwrites
            // the earlier value.
            when (reader.selectName(LINK_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A missing "link" makes !! throw NullPointerException.
        return EndingDto.PreviewImageFile(link!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingDto.PreviewImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
