/*
 * Converts the type and text fields of a TodayGenreUgcStoryDto.GenreKey, where type is a string
 * and text is a nested object handled by TextAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedTextAdapter: Adapter<TodayGenreUgcStoryDto.GenreKey> {
    /**
     * The index order matches the when branches in fromJson.
     */
    val NAMES = listOf("type", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TodayGenreUgcStoryDto.GenreKey {
        var type: String? = null
        var text: TodayGenreUgcStoryDto.Text? = null


        while (true) {
            // Ends at any index outside 0..1. Both fields are required, so if either one is
            // absent, its !! throws.
            when(reader.selectName(NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = ObjectAdapter(TextAdapter, false)
                    .fromJson(reader, customScalarAdapters)
                else -> return TodayGenreUgcStoryDto.GenreKey(
                    type = type!!,
                    text = text!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TodayGenreUgcStoryDto.GenreKey) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)

        writer.name("text")
        // The braces are written here because TextAdapter is called directly, matching the
        // ObjectAdapter used for text in fromJson.
        writer.beginObject()
        TextAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.endObject()
    }
}
