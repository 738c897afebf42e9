/*
 * Converts a StartStoryDto.MainCharacterImageFile to and from its one link field, in the same way
 * as the other image adapters here; toJson emits only the name and value, without object braces.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MainImageAdapter : Adapter<StartStoryDto.MainCharacterImageFile> {
    val LINK_KEYS = listOf("link")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): StartStoryDto.MainCharacterImageFile {
        var link: String? = null
        // A repeated link field overwrites the earlier value; the loop ends at any other name, and
        // a missing link makes link!! throw.
        while (reader.selectName(LINK_KEYS) == 0) {
            link = StringAdapter.fromJson(reader, customScalarAdapters) as String?
        }
        return StartStoryDto.MainCharacterImageFile(
            link!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartStoryDto.MainCharacterImageFile) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
