/*
 * Maps the single link key of a cover image object to StoryDetailDto.StorygameCoverImageFile and
 * back. It reads and writes only the inner fields, and whoever calls it supplies the enclosing
 * braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a story game's cover image file; only link is kept, and it is required.
 */
object LinkAdapter : Adapter<StoryDetailDto.StorygameCoverImageFile> {
    val RESPONSE_NAMES: List<String> = listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryDetailDto.StorygameCoverImageFile {
        var _link: String? = null
        // Keys other than link are skipped by selectName, and its -1 at the end of the object
        // breaks the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // _link!! throws when the object had no link key.
        return StoryDetailDto.StorygameCoverImageFile(
            link = _link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryDetailDto.StorygameCoverImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
