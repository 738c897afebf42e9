/*
 * Maps the link field of StoryMetaDto.MainImageFile; StoryMetaDtoAdapter uses this object through
 * ObjectAdapter and nullable(), which handle the braces and a null mainImageFile.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

internal object StoryMetaMainImageFileAdapter: Adapter<StoryMetaDto.MainImageFile> {

    private val FIELD_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMetaDto.MainImageFile {
        var link: String? = null
        // Any index other than 0 stops reading.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // link!! throws a NullPointerException if the object closed without a link.
        return StoryMetaDto.MainImageFile(link = link!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryMetaDto.MainImageFile) {
        val valueDto = value
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, valueDto.link)
    }
}
