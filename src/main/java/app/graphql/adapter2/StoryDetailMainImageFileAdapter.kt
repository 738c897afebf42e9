/*
 * Reads and writes a story detail's main image file object as its single link field.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

internal object StoryDetailMainImageFileAdapter : Adapter<StoryDetailDto.MainImageFile> {
    val RESPONSE_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto.MainImageFile {
        var link: String? = null
        // The loop runs while selectName reports the link key; any other result stops it, and a
        // repeated link overwrites the earlier one.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            link = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Throws NullPointerException when no link was read.
        return StoryDetailDto.MainImageFile(link = link!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.MainImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
