/*
 * Maps a JSON object holding one required link string to FreePassStory.IntroImageFile and back. It
 * reads and writes only the field, not the surrounding braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FreePassStoryIntroImageFileAdapter : Adapter<FreePassStory.IntroImageFile> {
    val FIELD_NAMES = listOf("link")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FreePassStory.IntroImageFile {
        var link: String? = null
        // The labeled break leaves the while loop. selectName skips unrecognised keys and returns
        // -1 once no fields remain.
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If link never appeared, !! throws, so an object without it fails to parse.
        return FreePassStory.IntroImageFile(link = link!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FreePassStory.IntroImageFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
