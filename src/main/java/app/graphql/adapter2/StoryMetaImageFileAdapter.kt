/*
 * Maps a JSON object with one required link string to StoryMetaDto.ImageFile and back; the caller
 * supplies the surrounding braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object StoryMetaImageFileAdapter : Adapter<StoryMetaDto.ImageFile> {
    /**
     * The position in this list gives the index the when branch tests.
     */
    val FIELD_NAMES = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMetaDto.ImageFile {
        var link: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Reached once selectName gives anything but 0; a missing link makes the !! throw a
        // NullPointerException.
        return StoryMetaDto.ImageFile(
            link!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryMetaDto.ImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
