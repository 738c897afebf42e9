/*
 * Reads and writes the one-field object whose link value becomes StoryMetaDto.File, without
 * opening or closing that object itself.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Single-key adapter producing StoryMetaDto.File from a required link string.
 */
object DetailLinkAdapter : Adapter<StoryMetaDto.File> {
    val responseKeys =
        listOf(
            "link",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMetaDto.File {
        var _link: String? = null
        // Loops until selectName reports no listed key; a repeated link keeps the last value read.
        while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response lacking link throws NullPointerException through !! rather than building a
        // File.
        return StoryMetaDto.File(
            link = _link!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryMetaDto.File) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
}
