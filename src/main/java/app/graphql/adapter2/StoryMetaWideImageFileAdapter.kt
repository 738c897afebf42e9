/*
 * Maps the link field of StoryMetaDto.WideImageFile, which StoryMetaDtoAdapter uses for the
 * nullable wideImageFile; the caller handles the braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object StoryMetaWideImageFileAdapter : Adapter<StoryMetaDto.WideImageFile> {
    val fieldNames = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StoryMetaDto.WideImageFile {
        var link: String? = null
        while (true) {
            // The return happens inside the loop at the first index other than 0, and link!!
            // throws a NullPointerException if no link was read.
            when (reader.selectName(fieldNames)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return StoryMetaDto.WideImageFile(link!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryMetaDto.WideImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
