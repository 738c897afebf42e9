/*
 * Converts a playing character's profile image, which holds only a link string, between JSON
 * fields and PlayingCharacterDto.ProfileImageFile. The object braces are opened and closed by the
 * caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlayingCharacterProfileImageFileAdapter : Adapter<PlayingCharacterDto.ProfileImageFile> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlayingCharacterDto.ProfileImageFile {
        var link: String? = null

        while (true) {
            // keys is declared below but is initialised with the object, before fromJson runs.
            // Index 0 is link, and -1 at the object's end breaks the loop.
            when (reader.selectName(keys)) {
                0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // link!! throws if the object carried no link key.
        return PlayingCharacterDto.ProfileImageFile(
            link = link!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayingCharacterDto.ProfileImageFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

    val keys = listOf("link")
}
