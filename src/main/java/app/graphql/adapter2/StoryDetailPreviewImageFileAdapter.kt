/*
 * Converts a story detail's preview image file to and from JSON, holding one required link string
 * that toJson writes back under the same key.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryDetailPreviewImageFileAdapter : Adapter<StoryDetailDto.PreviewImageFile> {

    val KEYS = listOf("link")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryDetailDto.PreviewImageFile {
        var link: String? = null

        while (true) {
            // Index 0 is link, the only entry in KEYS; every other result breaks out, and a later
            // duplicate link replaces the first.
            when (reader.selectName(KEYS)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Fails with NullPointerException if link never appeared.
        return StoryDetailDto.PreviewImageFile(link = link!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryDetailDto.PreviewImageFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
