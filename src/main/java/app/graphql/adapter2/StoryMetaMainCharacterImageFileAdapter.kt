/*
 * Reads and writes the link of StoryMetaDto.MainCharacterImageFile through AnyAdapter rather than
 * StringAdapter, inside an object the caller opens.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object StoryMetaMainCharacterImageFileAdapter : Adapter<StoryMetaDto.MainCharacterImageFile> {
    val FIELD_NAMES = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryMetaDto.MainCharacterImageFile {
        var link: String? = null
        RETRY@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // AnyAdapter returns whatever JSON value is there, so a number, an object or null
                // in link makes the as String cast throw instead of being converted.
                0 -> link = AnyAdapter.fromJson(reader, customScalarAdapters) as String
                else -> return StoryMetaDto.MainCharacterImageFile(link = link!!)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryMetaDto.MainCharacterImageFile
    ) {
        writer.name("link")
        // AnyAdapter writes the String it is given as a JSON string.
        AnyAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
