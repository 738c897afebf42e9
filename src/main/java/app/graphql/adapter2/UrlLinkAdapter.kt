/*
 * Converts DirectAdDto.ImageFile to and from a JSON object with one required string field, "link".
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UrlLinkAdapter : Adapter<DirectAdDto.ImageFile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DirectAdDto.ImageFile {
        var link: String? = null

        while (true) {
            // Index 0 is "link", the only entry in keys; any other result stops reading.
            when (reader.selectName(keys)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "link" throws at the !! instead of yielding an ImageFile.
        return DirectAdDto.ImageFile(
            link = link!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DirectAdDto.ImageFile
    ) {
        // Only the field is written; the braces come from the caller.
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

    val keys = listOf("link")
}
