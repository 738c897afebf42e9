/*
 * Decodes WebNovelGenresQuery.GenreItem by reading __typename, rewinding the reader and passing it
 * to GenreInfoDtoAdapter.readTypedText for the genre fragment fields. Encoding writes __typename
 * and then calls GenreInfoDtoAdapter.writeTypedText on the same writer, so both sets of fields
 * share one JSON object.
 */
package app.graphql.adapter

import app.graphql.adapter2.GenreInfoDtoAdapter
import app.graphql.operation.WebNovelGenresQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object WebNovelGenresQueryGenreItemAdapter : Adapter<WebNovelGenresQuery.GenreItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelGenresQuery.GenreItem {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // The rewind above returns the reader to the object's first field before readTypedText
        // takes it. That rewind needs a buffered reader, such as the one obj(true) supplies.
        val dto = GenreInfoDtoAdapter.readTypedText(reader, customScalarAdapters)
        // __typename!! throws if the field never appeared in the object.
        return WebNovelGenresQuery.GenreItem(
            __typename = __typename!!,
            genreInfoDto = dto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelGenresQuery.GenreItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        GenreInfoDtoAdapter.writeTypedText(
            writer = writer, customScalarAdapters = customScalarAdapters, value = value.genreInfoDto
        )
    }
}
