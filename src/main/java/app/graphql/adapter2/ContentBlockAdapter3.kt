package app.graphql.adapter2

import app.graphql.api.Adapters
import app.graphql.api.JsonAdapter
import app.graphql.api.ObjectAdapter
import app.graphql.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads and writes a content block with four fields; type, text and showFilter must be present,
 * while title may be missing or null.
 */
object ContentBlockAdapter3 : JsonAdapter<UgcStoryGenreDto> {

    /**
     * The order must match the when branches in fromJson, because selectName returns the index of
     * the matched name.
     */
    val RESPONSE_NAMES = listOf("type", "text", "title", "showFilter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): UgcStoryGenreDto {
        var type: String? = null
        var text: UgcStoryGenreDto.Text? = null
        var title: UgcStoryGenreDto.Title? = null
        var showFilter: Boolean? = null
        while (true) {
            // Any result outside 0..3 ends the loop, and the fields read so far are kept.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = ObjectAdapter(TextAdapter2, false).fromJson(reader, customScalarAdapters)
                2 -> title = Adapters.nullable(ObjectAdapter(KeyAdapter3, false)).fromJson(reader, customScalarAdapters)
                3 -> showFilter = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If type, text or showFilter was never read, the !! throws a NullPointerException.
        return UgcStoryGenreDto(
            type = type!!,
            text = text!!,
            title = title,
            showFilter = showFilter!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: UgcStoryGenreDto) {
        writer.name("type")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("text")
        ObjectAdapter(TextAdapter2, false).toJson(writer, customScalarAdapters, value.text)
        writer.name("title")
        Adapters.nullable(ObjectAdapter(KeyAdapter3, false)).toJson(writer, customScalarAdapters, value.title)
        writer.name("showFilter")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.showFilter)
    }
}
