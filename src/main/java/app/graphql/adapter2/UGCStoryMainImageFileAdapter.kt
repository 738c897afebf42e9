/*
 * Converts the single-field main image object of a user-generated story to
 * UGCStoryDto.MainImageFile and back. It handles only the fields between the braces, which its
 * caller opens and closes.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object UGCStoryMainImageFileAdapter : Adapter<UGCStoryDto.MainImageFile> {
    val FIELD_NAMES =
        listOf("link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UGCStoryDto.MainImageFile {
        var link: String? = null

        // The loop stops at the first selectName result that is not 0.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> link = StringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }
        // If link never appeared, link!! throws NullPointerException, so every MainImageFile built
        // here has a non-null link.
        return UGCStoryDto.MainImageFile(
            link = link!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UGCStoryDto.MainImageFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
