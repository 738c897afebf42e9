/*
 * Decodes and encodes a story genre as UGCStoryGenreDto, handing its two nested objects to
 * UGCStoryGenreTextAdapter and UGCStoryGenreTitleAdapter. Each nested adapter is wrapped in a
 * non-buffered ObjectAdapter, which opens and closes the nested JSON object around it. Because of
 * that, those adapters deal only with field names and values. Only title passes through
 * nullable(), which lets a JSON null become a null Title; type, text and showFilter must all be
 * present.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object UGCStoryGenreDtoAdapter : Adapter<UGCStoryGenreDto> {

    /**
     * Indices 0 to 3 in fromJson map to these names, in this order.
     */
    val RESPONSE_NAMES = listOf("type", "text", "title", "showFilter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): UGCStoryGenreDto {
        var type: String? = null
        var text: UGCStoryGenreDto.Text? = null
        var title: UGCStoryGenreDto.Title? = null
        var showFilter: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                // A new ObjectAdapter is built for each read. Passing false means the fields are
                // read in stream order, without buffering the object first.
                1 -> text = ObjectAdapter(UGCStoryGenreTextAdapter, false).fromJson(reader, customScalarAdapters)
                2 -> title = ObjectAdapter(UGCStoryGenreTitleAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                3 -> showFilter = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If type, text or showFilter is missing, !! throws NullPointerException. A missing title
        // stays null.
        return UGCStoryGenreDto(
            type = type!!,
            text = text!!,
            title = title,
            showFilter = showFilter!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: UGCStoryGenreDto) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("text")
        ObjectAdapter(UGCStoryGenreTextAdapter, false).toJson(writer, customScalarAdapters, value.text)
        writer.name("title")
        // When value.title is null, nullable() writes JSON null instead of calling the title
        // adapter.
        ObjectAdapter(UGCStoryGenreTitleAdapter, false).nullable().toJson(writer, customScalarAdapters, value.title)
        writer.name("showFilter")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.showFilter)
    }
}
