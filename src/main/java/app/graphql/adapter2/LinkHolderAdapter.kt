/*
 * Converts StoryVerticalCoverDto.MainImageFile to and from a JSON object with a single required
 * string, "link".
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkHolderAdapter : Adapter<StoryVerticalCoverDto.MainImageFile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryVerticalCoverDto.MainImageFile {
        var link: String? = null

        while (true) {
            when (reader.selectName(keys)) {
                0 -> link =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "link" makes !! throw, so no MainImageFile is ever built with a null link.
        return StoryVerticalCoverDto.MainImageFile(
            link = link!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryVerticalCoverDto.MainImageFile
    ) {
        // The name must be written before its value, and no braces are written here, so the caller
        // opens and closes the object.
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

    val keys = listOf("link")
}
