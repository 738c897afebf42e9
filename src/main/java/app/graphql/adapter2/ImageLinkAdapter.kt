/*
 * Maps a JSON object with a single "link" string to StartStoryDto.MainImageFile and back. Only the
 * field is read or written; the surrounding object braces are the caller's job.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageLinkAdapter: Adapter<StartStoryDto.MainImageFile> {
    val LINK_NAMES = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StartStoryDto.MainImageFile {
        var link : String? = null

        // selectName gives 0 for "link"; any other result ends the loop, and a "link" seen twice
        // keeps its last value.
        loop@ while (true) {
            when (reader.selectName(LINK_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return StartStoryDto.MainImageFile(link!!) }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartStoryDto.MainImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

}
