/*
 * Reads and writes the single link of a today-genre story's main image as
 * TodayGenreUgcStoryMainImageFileDto.MainImageFile. It handles only the object's fields and leaves
 * beginObject and endObject to its caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TodayGenreUgcStoryMainImageFileAdapter : Adapter<TodayGenreUgcStoryDto.MainImageFile> {
    val FIELD_NAMES = listOf("link")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TodayGenreUgcStoryDto.MainImageFile {
        var link: String? = null
        // The label makes break leave the while loop, not just the when. Any selectName result
        // other than 0 ends the reading.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // link is required: if the field never arrived, link!! throws NullPointerException instead
        // of building an image with no link.
        return TodayGenreUgcStoryDto.MainImageFile(
            link!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TodayGenreUgcStoryDto.MainImageFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
