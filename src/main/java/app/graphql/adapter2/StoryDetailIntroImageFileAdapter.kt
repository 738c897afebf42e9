/*
 * Reads and writes a story detail's intro image file object, which carries one required link
 * string.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter

object StoryDetailIntroImageFileAdapter : Adapter<StoryDetailDto.IntroImageFile> {
    val FIELD_NAMES = listOf(
        "link",
    )
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoryDetailDto.IntroImageFile {
        var link: String? = null
        // Each match of index 0 stores the link, so a repeated link key keeps the last value; any
        // other selectName result ends the loop.
        while (true) when (reader.selectName(FIELD_NAMES)) {
            0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
        }
        // A missing link is still null here, which !! turns into NullPointerException.
        return StoryDetailDto.IntroImageFile(
            link = link!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoryDetailDto.IntroImageFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
