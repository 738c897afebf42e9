/*
 * Converts between a JSON object holding one link string and StoryDetailDto.WideImageFile.
 * fromJson reads names until selectName returns something other than 0. toJson writes only the
 * field name and value, never opening or closing an object, so the caller must write the
 * surrounding braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * This reads the same link-only shape as CommentImageFileAdapter but builds StoryDetailDto.WideImageFile.
 */
object LinkValueAdapter : Adapter<StoryDetailDto.WideImageFile> {
    val FIELD_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto.WideImageFile {
        var link: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws a NullPointerException when the object carried no link field, so a missing link
        // fails here rather than yielding a half-built value.
        return StoryDetailDto.WideImageFile(link!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.WideImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
